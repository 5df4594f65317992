/*
 * String map of request parameters; getString returns the default when a key is absent or was
 * stored as null, and putString overwrites.
 */
package rich;

import java.util.HashMap;

/**
 * 请求参数
 **/
public class RequestParams {
    public final HashMap<String, String> values = new HashMap<>();

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
