/*
 * Auth page events: back press; checkbox check and login click start and end, each with a context
 * and JSON; and another login way by int provider type.
 */
package rich;

import android.content.Context;

import org.json.JSONObject;

/**
 * 授权页面事件监听
 **/
public interface LoginEventListener {
    void onBackPressedListener();

    void onCheckBoxChecked(Context context, JSONObject params);

    void onLoginClickStart(Context context, JSONObject params);

    void onLoginClickComplete(Context context, JSONObject params);

    void onOtherLoginWayResult(int providertype);
}
