/*
 * Process-wide map from traceId to RequestParams: put replaces any earlier entry, isEmpty is true
 * when nothing was stored, and a null traceId throws.
 */
package rich;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按 traceId 保存请求参数
 **/
public class TraceStore {
    private static final ConcurrentHashMap<String, RequestParams> TRACES = new ConcurrentHashMap<>();

    public static void put(String traceId, RequestParams params) {
        TRACES.put(traceId, params);
    }

    public static boolean isEmpty(String traceId) {
        return !TRACES.containsKey(traceId);
    }
}
