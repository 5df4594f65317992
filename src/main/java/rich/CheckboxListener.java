package rich;

/**
 * 复选框状态监听
 **/
public interface CheckboxListener {
    /**
     * Receives a checkbox's new checked state as a boolean.
     */
    void onCheckboxChanged(boolean isChecked);
}
