package rich;

/**
 * 导航点击回调
 **/
public interface NavigationCallback {
}
