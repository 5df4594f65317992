/*
 * Implements LoginListener by appending one string per callback to a list, so a test can check the
 * exact order and payloads of login events with a single list comparison. Each entry is a short
 * tag followed by the callback's arguments, each after a colon. JSONObject arguments go in through
 * their toString form, so the expected strings must match that serialisation exactly.
 */
package rich;

import android.content.Context;

import com.rich.oauth.callback.LoginListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Records each LoginListener event as "method:value". */
class RecordingLoginListener implements LoginListener {
    /**
     * Filled in call order and never cleared here. A test that reuses one instance sees every
     * earlier event, and the adapter test relies on this when it counts entries.
     */
    final List<String> events = new ArrayList<>();

    @Override public void onBackPressedListener() { events.add("back"); }
    @Override public void onCheckboxChecked(Context context, JSONObject params) { events.add("checked:" + params); }
    @Override public void onCheckboxCheckedChange(boolean ischecked) { events.add("change:" + ischecked); }
    @Override public void onLoginClickStart(Context context, JSONObject params) { events.add("start:" + params); }
    @Override public void onLoginClickComplete(Context context, JSONObject params) { events.add("complete:" + params); }
    @Override public void onLoginOtherWayListener(int providertype) { events.add("other:" + providertype); }
    @Override public void onLoginFailureListener(String ret, int providertype) { events.add("loginFail:" + ret + ":" + providertype); }
    @Override public void onLoginSuccessListener(String ret, int providertype) { events.add("loginOk:" + ret + ":" + providertype); }
    @Override public void onPreLoginFailureListener(String ret, int providertype) { events.add("preFail:" + ret + ":" + providertype); }
    @Override public void onPreLoginSuccessListener(String ret, int providertype) { events.add("preOk:" + ret + ":" + providertype); }
    @Override public void onAccesscodeSuccessListener(String ret, int providertype) { events.add("codeOk:" + ret + ":" + providertype); }
    @Override public void onAccesscodeFailureListener(String ret, int providertype) { events.add("codeFail:" + ret + ":" + providertype); }
}
