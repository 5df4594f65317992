/*
 * Robolectric tests that drive the game-facing BrabeVel calls end to end, each against a fresh
 * BrabeVelRun that supplies the activity and a scripted test server. Flows find dialogs by their
 * visible text and click labelled buttons, and server switches such as realNameDisplay,
 * popupLevels or closedServers are set before the step that reads them. Callbacks append short
 * strings to got, so each test asserts the exact order of login, pay and other events, and waitFor
 * guards every result that arrives asynchronously.
 */
package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Sdk.click;
import static testutil.Sdk.dialogWith;
import static testutil.Sdk.texts;
import static testutil.Sdk.type;
import static testutil.Sdk.waitFor;

import android.app.Dialog;

import com.brabevel.yysdk.BrabeVel;
import com.brabevel.yysdk.BrabeVelChannel;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.constant.FunctionType;
import com.bytedance.applog.AppLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testutil.BrabeVelRun;

/** Login, pay, roles, exit, ads and the other facade calls, from BrabeVel. */
@RunWith(RobolectricTestRunner.class)
public class BrabeVelGameTest {
    private BrabeVelRun run;
    /**
     * A thread-safe list, so appends from callbacks and reads in waitFor do not conflict.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();
    /**
     * Maps each login outcome to a got entry: the token, cancel or switch.
     */
    private final LoginCallBack login = new LoginCallBack() {
        @Override public void login(String token) { got.add("login " + token); }
        @Override public void cancelLogin() { got.add("cancel"); }
        @Override public void switchAccount() { got.add("switch"); }
    };
    private final PayStatusCallBack pay = new PayStatusCallBack() {
        @Override public void paySuccessful() { got.add("paid"); }
        @Override public void payFailed() { got.add("failed"); }
        @Override public void closePay() { got.add("closed"); }
    };

    @Before
    public void start() throws Exception {
        run = new BrabeVelRun();
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    /**
     * Starts login, finds the dialog by 登录即同意, types the account then the password and presses 登录;
     * the outcome arrives later through login.
     */
    private void loginAs(String account, String password) {
        BrabeVel.getInstance().login(run.activity, login);
        Dialog dialog = dialogWith("登录即同意");
        type(dialog, account, password);
        click(dialog, "登录");
    }

    private String payAndOpenOrder(PayStatusCallBack callBack) {
        // 600 is shown as 6.0元, so the amount goes in as hundredths of a yuan.
        BrabeVel.getInstance().pay("cp-1", "ext", "u1", "g1", "钻石", "60钻石", "s1", "r1", 600, "cb", callBack);
        String details = String.join("\n", texts(dialogWith("商品：钻石")));
        assertTrue(details, details.contains("金额：6.0元"));
        // 订单号： is four characters, so this takes the three characters after it, e.g. 订单号：A12 gives
        // A12; a longer id would be cut.
        return details.substring(details.indexOf("订单号：") + 4, details.indexOf("订单号：") + 7);
    }

    @Test
    public void loginKeepsTokenThenSwitchesAccount() {
        run.started();
        loginAs("player1", "pw");
        // bv- plus the md5 of the account followed by gamekey, here the md5 of player1gamekey.
        String token = "bv-" + ConfigUtil.md5("player1gamekey");
        waitFor(() -> got.contains("login " + token));
        assertEquals(token, BrabeVelChannel.getInstance().getToken());
        assertEquals("u-player1", BrabeVelChannel.getInstance().getUid());
        assertTrue(AppLog.calls.contains("register:account:true"));

        // With the switch-account UI on, switching opens a new login dialog; closing it yields
        // switch then cancel and leaves an empty token.
        BrabeVel.getInstance().isShowSwitchAccountLoginInterface(true);
        BrabeVel.getInstance().switchAccountLogin();
        click(dialogWith("登录即同意"), "关闭");
        assertEquals(List.of("login " + token, "switch", "cancel"), got);
        assertEquals("", BrabeVelChannel.getInstance().getToken());
    }

    @Test
    public void realNameIsCheckedAndForcedRefusalAsksToExit() {
        // Both real-name flags are 1 before login, so the 根据国家规定 real-name dialog follows it.
        run.server.realNameDisplay = 1;
        run.server.realNameForce = 1;
        run.started();
        loginAs("player2", "pw");
        Dialog realName = dialogWith("根据国家规定");
        // 123 is rejected with a toast while the dialog stays open, so 取消 can be pressed on it
        // next.
        type(realName, "张三", "123");
        click(realName, "提交");
        waitFor(() -> "姓名或身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        click(realName, "取消");
        // Refusing under force shows 未实名不可进入游戏 and fires no login callback.
        dialogWith("未实名不可进入游戏");
        assertTrue(got.isEmpty());

        // With force at 0 the prompt is 请完成实名认证, and a well-formed 18-character id ends in exactly
        // one login.
        run.server.realNameForce = 0;
        loginAs("player2", "pw");
        Dialog second = dialogWith("请完成实名认证");
        type(second, "张三", "11010519491231002X");
        click(second, "提交");
        waitFor(() -> got.size() == 1);
        assertTrue(got.get(0).startsWith("login bv-"));
    }

    @Test
    public void payFailsUnpaidSucceedsOncePaidAndReports() {
        run.started();
        loginAs("payer", "pw");
        waitFor(() -> got.size() == 1);
        // The server has not marked this order paid, so 立即支付 reports failed.
        payAndOpenOrder(pay);
        click(dialogWith("商品：钻石"), "立即支付");
        waitFor(() -> got.contains("failed"));

        String orderId = payAndOpenOrder(pay);
        // Marking the returned id paid lets the second attempt report paid and log a purchase with
        // true and the amount 6.
        run.server.markPaid(orderId);
        click(dialogWith("商品：钻石"), "立即支付");
        waitFor(() -> got.contains("paid"));
        assertTrue(AppLog.calls.toString(), AppLog.calls.contains("purchase:钻石:g1:brabevel:true:6"));
        click(dialogWith("感谢支付"), "知道了");

        payAndOpenOrder(pay);
        click(dialogWith("商品：钻石"), "关闭");
        // got[0] is the login, so entries 1 to 3 are the three pay outcomes in order.
        assertEquals(List.of("failed", "paid", "closed"), got.subList(1, 4));
    }

    @Test
    public void payRefusedWithoutRealNameWhenForced() {
        // No login happens here; flags set after started() still make pay ask for real-name first.
        run.started();
        run.server.realNameDisplay = 1;
        run.server.realNameForce = 1;
        BrabeVel.getInstance().pay("cp-1", "ext", "u1", "g1", "钻石", "60钻石", "s1", "r1", 600, "cb", pay);
        click(dialogWith("根据国家规定"), "取消");
        // Refusing real-name before pay reports only closed, not failed, plus the 购买需要实名认证 toast.
        assertEquals(List.of("closed"), got);
        assertEquals("购买需要实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedOrderWithoutCallbackIsRetriedAndReported() {
        run.started();
        BrabeVel.getInstance().login(run.activity, login);
        // Calls verificationData on the SDK's login callback with 1 and a receipt, then waits for
        // OrderRetryManager.running before paying.
        BrabeVelSDK.getInstance().loginCallBack.verificationData(1, "receipt-Q1");
        waitFor(() -> OrderRetryManager.getInstance().running);
        // A null pay callback leaves the AppLog purchase entry with false as the only visible
        // outcome.
        payAndOpenOrder(null);
        click(dialogWith("商品：钻石"), "立即支付");
        waitFor(() -> AppLog.calls.contains("purchase:钻石:g1:brabevel:false:6"));
        // the pay button's, the verification's retry and the order's retry
        assertEquals(3, run.server.paths().stream().filter("pay/order-status"::equals).count());
    }

    @Test
    public void rolesAreLoggedAndLevelPopupShows() {
        // Level 10 has a 十级礼包 popup on the server, which the level-10 log must show.
        run.server.popupLevels.put("10", List.of("十级礼包"));
        run.started();
        BrabeVel.getInstance().creatingRole("一区", "勇者", "r1", "s1", 1, "男");
        BrabeVel.getInstance().loginRole("一区", "勇者", "r1", "s1", 1, "男");
        BrabeVel.getInstance().levelLog("一区", "勇者", "r1", "s1", 9, "男");
        BrabeVel.getInstance().levelLog("一区", "勇者", "r1", "s1", 10, "男");
        click(dialogWith("十级礼包"), "知道了");
        // Sorting makes the check independent of order: one popup, one create, two level and one
        // login request.
        assertEquals(List.of("game/popup", "role/create", "role/level", "role/level", "role/login"),
                run.server.paths().stream().filter(p -> p.startsWith("role/") || p.equals("game/popup")).sorted().toList());
    }

    @Test
    public void exitAsksAndConfirmLeavesTheGame() {
        run.started();
        ExitCallBack exit = () -> got.add("exit");
        BrabeVel.getInstance().exit(exit);
        // Cancelling closes the dialog without calling the ExitCallBack, so nothing is added to
        // got.
        click(dialogWith("确定要退出游戏吗？"), "取消");
        BrabeVel.getInstance().exit(exit);
        // On 确定 the callback adds exit first; then the value returned by clickTrappingExit,
        // expected to be 0, is appended.
        got.add("exit " + testutil.Sdk.clickTrappingExit(dialogWith("确定要退出游戏吗？"), "确定"));
        assertEquals(List.of("exit", "exit 0"), got);
        // Confirming also finishes the activity; the quit log reaches the server asynchronously.
        assertTrue(run.activity.isFinishing());
        waitFor(() -> run.server.paths().contains("log/quit-log"));
    }

    @Test
    public void rewardVideoStoreServerAndThirdPartyGoThroughTheServer() {
        run.started();
        BrabeVel.getInstance().showRewardVideoAd(new ADDataBean("r1", "s1", "x"), new ADCallBack() {
            @Override public void onReward(String orderId) { got.add("reward " + orderId); }
            @Override public void onFail(String message) { got.add("ad failed " + message); }
        });
        BrabeVelChannel.getInstance().loadADOrder(new ADDataCallBack() {
            @Override public void onOrder(String orderId) { got.add("order " + orderId); }
            @Override public void onFail(String message) { got.add("order failed " + message); }
        });
        BrabeVel.getInstance().openGMStore(FunctionType.TOPUP, run.activity, (ok, data) -> got.add("store " + ok + " " + data));
        // s2 is closed on the server before the check, so enter reports false with 二区 维护中.
        run.server.closedServers.add("s2");
        BrabeVel.getInstance().serverCanEnter("s2", "二区", (enter, message) -> got.add("enter " + enter + " " + message));
        BrabeVel.getInstance().thirdPartyLogin("t1", "游客");
        // thirdPartyLogin has no callback, so the wait also checks for its user/third-party
        // request.
        waitFor(() -> got.size() == 4 && run.server.paths().contains("user/third-party"));
        assertTrue(got.toString(), got.containsAll(List.of("enter false 二区 维护中",
                "store true " + run.server.url() + "/gm?type=TOPUP&uid=")));
        // Both ids take the form AD, digits, a dash and the role id r1.
        assertTrue(got.toString(), got.stream().anyMatch(g -> g.matches("reward AD\\d+-r1")));
        assertTrue(got.toString(), got.stream().anyMatch(g -> g.matches("order AD\\d+-r1")));
    }
}
