package rich;

/**
 * 按钮点击回调
 **/
public interface ClickCallback {
}
