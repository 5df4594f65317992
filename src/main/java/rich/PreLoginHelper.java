package rich;

/**
 * 预取号控制器
 **/
public class PreLoginHelper {
}
