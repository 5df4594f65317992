/*
 * Binds a RequestParams and a BusinessCallback to one request. A ResultListener result is then
 * passed, together with them, to BusinessExecutor.handleResult. The class holds no other state and
 * adds no logic.
 */
package rich;

import org.json.JSONObject;

/**
 * 结果转发器
 **/
public class ResultForwarder implements ResultListener {

    public final BusinessExecutor businessExecutor;
    public final RequestParams params;
    public final BusinessCallback callback;

    public ResultForwarder(BusinessExecutor businessExecutor, RequestParams params, BusinessCallback callback) {
        this.businessExecutor = businessExecutor;
        this.params = params;
        this.callback = callback;
    }
    @Override
    public void onResult(String resultCode, String desc, JSONObject response) {
        businessExecutor.handleResult(params, callback, resultCode, desc, response);
    }
}
