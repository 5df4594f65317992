/*
 * Stores the ModelCallback it is given as a NavigationCallback; no navigation events are handled
 * in this class.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;

/**
 * 导航点击事件转发器
 **/
public class NavigationForwarder implements NavigationCallback{
    public final ModelCallback callback;

    public NavigationForwarder(PreLoginHelper controller, ModelCallback callback) {
        this.callback = callback;
    }
}
