/*
 * Stand-in for the XY server, which can't be had here: the JDK's HTTP server on 127.0.0.1 answering
 * every ApiUrl address. It checks each request's sign with the settings file's appSecret, reads
 * form_data, and answers {"code", "msg", "data"} from the request and the state it keeps: tokens
 * minted from the BrabeVel token, role reports, orders (unpaid until a test's own markPaid), the
 * real name's age from the ID number, and the codes a test sets for init and the online check.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class XYServer {
    private final HttpServer server;
    private final String secret;
    /** Every request as "path form_data-or-params", in order. */
    public final List<String> requests = new ArrayList<>();
    public final List<JSONObject> roles = new ArrayList<>();
    // Settings a test may change.
    public int initCode = 200;
    public int onlineCode = 200;
    public boolean update = false;
    public boolean payLimit = false;
    // State kept from the requests.
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Set<String> accounts = new HashSet<>();

    public XYServer(String secret) throws Exception {
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Only a test's own call marks an order paid. */
    public synchronized void markPaid(String orderNo) {
        paid.add(orderNo);
    }

    public synchronized List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (String request : requests) paths.add(request.substring(0, request.indexOf(' ')));
        return paths;
    }

    private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String reply;
        try {
            if (path.equals("/ip")) {
                requests.add("/ip -");
                reply = exchange.getRemoteAddress().getAddress().getHostAddress();
            } else {
                Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject form = params.containsKey("form_data")
                        ? new JSONObject(new String(Base64.getDecoder().decode(params.get("form_data")), StandardCharsets.UTF_8))
                        : new JSONObject(params);
                requests.add(path + " " + form);
                reply = sign(params).equals(params.get("sign")) ? answer(path, params, form).toString()
                        : result(1001, "签名错误", null).toString();
            }
        } catch (Exception e) {
            reply = result(500, String.valueOf(e), null).toString();
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> params, JSONObject form) throws Exception {
        JSONObject data = new JSONObject();
        switch (path) {
            case "/sdk/init":
            case "/sdk/device_init":
                return initCode == 200 ? result(200, "ok", data.put("cchid", params.get("cchid")).put("mode", path))
                        : result(initCode, "应用未授权", null);
            case "/app/update":
                return result(200, "ok", data.put("update", update).put("update_desc", "发现新版本 " + params.get("pkg_name"))
                        .put("update_url", url() + "/game.apk"));
            case "/user/channel_login":
                String oauth = form.getString("oauth_token");
                String token = "xy-" + md5(oauth + secret);
                tokens.add(token);
                boolean register = accounts.add(oauth);
                return result(200, "ok", data.put("access_token", token)
                        .put("uinfo", new JSONObject().put("uid", token.substring(3, 11)).put("event_type", register ? 2 : 1)));
            case "/user/device_register":
                String deviceToken = "xy-" + md5(params.get("dev_id") + secret);
                tokens.add(deviceToken);
                return result(200, "ok", data.put("access_token", deviceToken)
                        .put("uinfo", new JSONObject().put("uid", deviceToken.substring(3, 11)).put("event_type", 1)));
            case "/user/online":
                if (!tokens.contains(form.getString("access_token"))) return result(401, "登录已失效", null);
                return onlineCode == 200 ? result(200, "ok", data) : result(onlineCode, "您今日的游戏时长已用完", null);
            case "/user/realname":
                if (!tokens.contains(form.getString("access_token"))) return result(401, "登录已失效", null);
                String idCard = form.getString("idcard");
                if (!idCard.matches("\\d{17}[\\dX]")) return result(400, "身份证号不正确", null);
                LocalDate birth = LocalDate.of(Integer.parseInt(idCard.substring(6, 10)),
                        Integer.parseInt(idCard.substring(10, 12)), Integer.parseInt(idCard.substring(12, 14)));
                int age = java.time.Period.between(birth, LocalDate.now()).getYears();
                return result(200, "ok", data.put("auth_info", new JSONObject().put("age", age).put("real_name", form.getString("real_name")).toString())
                        .put("fatigue_info", new JSONObject().put("enter_game", age >= 18)
                                .put("notice_msg", age >= 18 ? "" : "未成年人仅可在规定时段进入游戏").toString()));
            case "/role/report":
                if (!tokens.contains(form.getString("access_token"))) return result(401, "登录已失效", null);
                roles.add(form);
                return result(200, "ok", data);
            case "/order/create":
                if (!tokens.contains(form.getString("access_token"))) return result(401, "登录已失效", null);
                if (payLimit) return result(-999, "未成年人单次充值不得超过50元", null);
                String orderNo = "XY" + (orders.size() + 1);
                orders.put(orderNo, form);
                return result(200, "ok", data.put("m_order_no", orderNo).put("pay_way", "alipay")
                        .put("cch_data", new JSONObject().put("cpOrderId", form.getString("cp_order_no"))
                                .put("amount", form.getString("order_amt")).put("goodsId", form.getString("product_id"))
                                .put("goodsName", form.getString("product_name")).put("roleId", form.getString("role_id"))
                                .put("roleName", form.getString("role_name")).put("serverId", form.getString("server_id"))
                                .put("serverName", form.getString("server_name")).put("level", Integer.parseInt(form.getString("role_level")))
                                .put("extendParams", form.getString("cp_ext")).toString()));
            case "/order/pay":
            case "/order/query":
                String no = form.getString("m_order_no");
                if (!orders.containsKey(no)) return result(404, "订单不存在", null);
                return result(200, paid.contains(no) ? "支付成功" : "订单未支付",
                        data.put("m_order_no", no).put("pay_status", paid.contains(no) ? 1 : 0));
            default: // sms, account, logs and ads: kept in requests
                return result(200, "ok", data.put("path", path));
        }
    }

    private String sign(Map<String, String> params) throws Exception {
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign") && !entry.getValue().isEmpty()) {
                plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        return md5(plain.append(secret).toString());
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static JSONObject result(int code, String msg, JSONObject data) {
        try {
            JSONObject result = new JSONObject().put("code", code).put("msg", msg);
            return data == null ? result : result.put("data", data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
