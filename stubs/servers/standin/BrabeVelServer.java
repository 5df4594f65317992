/*
 * Stand-in for the BrabeVel server, which can't be had here: okhttp3's MockWebServer on 127.0.0.1
 * with a Dispatcher that answers every request the BrabeVel SDK sends. Each request is the form
 * field msg (JSON with its sign); the sign is checked with the game key, and each answer is
 * {"data": Base64 of {code, message, data}}, computed from the request and the state kept here.
 * The billing side answers unpaid until a test's own call to markPaid.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BrabeVelServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final String gameKey;
    /** Every request as "path msg-json", in order. */
    public final List<String> requests = new ArrayList<>();
    // Settings a test may change; the config and checks are computed from them.
    public int isPrivacy = 1;
    public int isUpdate = 0;
    public String reportResult = "1";
    public int heartbeatCode = 0;
    public int realNameDisplay = 0;
    public int realNameForce = 0;
    public int reportNum = 1;
    public boolean popupOpen = true;
    public final Map<String, List<String>> popupLevels = new HashMap<>();
    public final Set<String> closedServers = new HashSet<>();
    // State kept from the requests.
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private int serial;

    public BrabeVelServer(String gameKey) throws Exception {
        this.gameKey = gameKey;
        server.setDispatcher(this);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    /** Only a test's own call marks an order paid. */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    public synchronized List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (String request : requests) paths.add(request.substring(0, request.indexOf(' ')));
        return paths;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().replaceFirst("^/(api/mobile/v[12]/)?", "");
        try {
            String form = request.getBody().readUtf8();
            JSONObject msg = new JSONObject(URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8"));
            requests.add(path + " " + msg);
            if (!sign(msg).equals(msg.optString("sign"))) {
                return reply(1001, "签名错误", null);
            }
            return answer(path, msg);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
    }

    private MockResponse answer(String path, JSONObject msg) throws Exception {
        JSONObject data = new JSONObject();
        switch (path) {
            case "game/config":
                JSONArray levels = new JSONArray();
                JSONArray levelContents = new JSONArray();
                for (Map.Entry<String, List<String>> entry : popupLevels.entrySet()) {
                    levels.put(entry.getKey());
                    levelContents.put(new JSONArray(entry.getValue()));
                }
                return reply(0, "ok", data.put("domain", url()).put("is_privacy", isPrivacy)
                        .put("privacy", "隐私协议：游戏 " + msg.getString("game_id") + " 收集设备信息用于登录与支付")
                        .put("cancel_auth_agreement", "不同意隐私协议将无法进入游戏")
                        .put("user_agreement", url() + "/user-agreement").put("share_url", url() + "/share")
                        .put("is_update", isUpdate).put("update_message", "发现新版本").put("update_url", url() + "/game.apk")
                        .put("is_topon", 1).put("topon_config", new JSONObject().put("topon_appid", "a" + msg.getString("game_id"))
                                .put("topon_appkey", "k" + msg.getString("game_id")).put("topon_ad_id", "v" + msg.getString("game_id")))
                        .put("config", new JSONObject().put("wechat_status", 1).put("wechat_appid", "wx" + msg.getString("game_id")))
                        .put("report", new JSONObject().put("report_result", reportResult))
                        .put("popup_level_config", levels).put("popup_config", new JSONObject().put("level", levelContents)
                                .put("after_pay", new JSONArray().put("感谢支付"))));
            case "game/report":
                return reply(0, "ok", data.put("report", new JSONObject().put("report_result", reportResult)));
            case "game/popup":
                return reply(0, "ok", data.put("is_open", popupOpen).put("message", msg.getString("content")));
            case "game/heartbeat":
                return reply(heartbeatCode, heartbeatCode == 0 ? "ok" : "您今日游戏时间已用完", null);
            case "game/server-can-enter":
                boolean open = !closedServers.contains(msg.getString("service_id"));
                return reply(0, "ok", data.put("is_open", open).put("message", msg.getString("service_name") + (open ? " 开放" : " 维护中")));
            case "user/login":
                String account = msg.getString("account");
                String password = msg.getString("password");
                if (account.isEmpty() || password.isEmpty()) return reply(1002, "请输入账号和密码", null);
                boolean register = !accounts.containsKey(account);
                if (!register && !accounts.get(account).equals(password)) return reply(1003, "密码错误", null);
                accounts.put(account, password);
                return reply(0, "ok", data.put("oauth_token", "bv-" + md5(account + gameKey)).put("uid", "u-" + account)
                        .put("is_register", register ? 1 : 0));
            case "user/channel-login":
                return reply(0, "ok", data.put("oauth_token", "bv-" + md5(msg.getString("channel_uid") + gameKey))
                        .put("uid", "u-" + msg.getString("channel_uid")));
            case "user/real-name-check":
                return reply(0, "ok", data.put("display", realNameDisplay).put("force", realNameForce));
            case "user/real-name":
                if (!msg.getString("id_number").matches("\\d{17}[\\dX]") || msg.getString("name").isEmpty()) {
                    return reply(1004, "姓名或身份证号不正确", null);
                }
                realNameDisplay = 0;
                return reply(0, "ok", data);
            case "pay/create-order":
                if (msg.getInt("money") <= 0) return reply(2001, "金额不正确", null);
                String orderId = "BV" + (++serial);
                JSONObject order = new JSONObject().put("order_id", orderId).put("goods_name", msg.getString("goods_name"))
                        .put("amount", String.valueOf(msg.getInt("money") / 100.0)).put("cp_order_id", msg.getString("cp_order_id"));
                orders.put(orderId, order);
                return reply(0, "ok", new JSONObject(order.toString()));
            case "pay/order-status":
                JSONObject known = orders.get(msg.getString("order_id"));
                if (known == null) return reply(2002, "订单不存在", null);
                return reply(0, "ok", data.put("order_id", known.getString("order_id"))
                        .put("pay_status", paid.contains(known.getString("order_id")) ? 1 : 0)
                        .put("ad_report", 1).put("report_num", reportNum).put("report_amount", known.getString("amount")));
            case "ad/order":
                return reply(0, "ok", data.put("order_id", "AD" + (++serial) + "-" + msg.optString("role_id")));
            case "gm/store":
                return reply(0, "ok", data.put("data", url() + "/gm?type=" + msg.getString("type") + "&uid=" + msg.getString("uid")));
            case "share":
                return reply(0, "ok", data.put("data", msg.getString("url") + "?command=" + msg.getString("command")));
            default: // role and data logs, third-party login: kept in requests
                return reply(0, "ok", data);
        }
    }

    private String sign(JSONObject msg) throws Exception {
        StringBuilder plain = new StringBuilder();
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = msg.keys(); it.hasNext(); ) keys.add(it.next());
        keys.remove("sign");
        for (String key : keys) plain.append(key).append('=').append(msg.get(key)).append('&');
        return md5(plain.append("key=").append(gameKey).toString());
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static MockResponse reply(int code, String message, JSONObject data) throws Exception {
        JSONObject body = new JSONObject().put("code", code).put("message", message);
        if (data != null) body.put("data", data);
        String encoded = Base64.getEncoder().encodeToString(body.toString().getBytes(StandardCharsets.UTF_8));
        return new MockResponse().setBody(new JSONObject().put("data", encoded).toString());
    }
}
