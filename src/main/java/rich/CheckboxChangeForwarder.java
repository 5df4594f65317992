/*
 * Relays each checkbox state change, unchanged, to ModelCallback.onCheckedChangeListener. The
 * callback must therefore be non-null whenever a change arrives.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;

/**
 * 复选框状态变化转发器
 **/
public class CheckboxChangeForwarder implements CheckboxListener{
    public final ModelCallback callback;

    public CheckboxChangeForwarder(PreLoginHelper controller, ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckboxChanged(boolean isChecked) {
        callback.onCheckedChangeListener(isChecked);
    }
}
