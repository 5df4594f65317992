package rich;

/**
 * 动作回调
 **/
public interface ActionCallback {
}
