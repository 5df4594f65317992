/*
 * Implements CheckboxListener against a UIConfigBuild. On each change it calls
 * getCheckedChangeListener and discards the listener that is returned.
 */
package rich;

import com.rich.oauth.core.UIConfigBuild;

/**
 * 复选框状态变化处理器
 **/
public class CheckboxChangeHandler implements CheckboxListener{
    public final UIConfigBuild build;

    public CheckboxChangeHandler(PreLoginHelper controller, UIConfigBuild build) {
        this.build = build;
    }

    @Override
    public void onCheckboxChanged(boolean isChecked) {
        // 仅读取监听器，状态不做转发
        build.getCheckedChangeListener();
    }
}
