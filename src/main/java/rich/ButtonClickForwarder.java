/*
 * Keeps the ModelCallback passed in as a ClickCallback; this class defines no click handling.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;

/**
 * 按钮点击转发器
 **/
public class ButtonClickForwarder implements ClickCallback{
    public final ModelCallback callback;

    public ButtonClickForwarder(PreLoginHelper controller, ModelCallback callback) {
        this.callback = callback;
    }
}
