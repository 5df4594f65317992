/*
 * builder returns a new StringBuilder already holding the prefix; a null prefix throws.
 */
package rich;

/**
 * 日志拼接
 **/
public class LogFormatter {

    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }
}
