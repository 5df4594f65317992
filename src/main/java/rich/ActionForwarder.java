/*
 * Keeps the ModelCallback it is given as an ActionCallback and declares no methods of its own.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;

/**
 * 动作转发器
 **/
public class ActionForwarder implements ActionCallback{
    public final ModelCallback callback;

    public ActionForwarder(PreLoginHelper controller, ModelCallback callback) {
        this.callback = callback;
    }
}
