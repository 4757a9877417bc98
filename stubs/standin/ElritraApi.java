package standin;

import com.elritra.elritra.sdk.utils.EncryptUtils;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the elritra service, the aggregator's own server, which can't be had here: accounts (register,
 * login, saved-token login), the login verify getToken, device activation, version check, orders and their pay
 * state, the web pay page, real-name id cards with the minors' rules, the level log, reports with the play-time
 * quota of minors, and the game-info page. Every answer comes from the state the requests built. Nothing is paid:
 * an order is paid only when a test's own call says so ({@link #markPaid(String)}).
 */
public final class ElritraApi {

    /** The demo app that src/main/assets/developer_configs_elritra.properties names. */
    public static final String DEMO_APP_ID = "1001";
    public static final String DEMO_APP_KEY = "e1r1tr4demokey";
    public static final String DEMO_CHANNEL = "1";
    /** Minutes a minor may play a day. */
    static final int MINOR_DAILY_MINUTES = 60;

    /** A game registered with the service. */
    public static final class App {
        final String appId;
        final String appKey;
        final String channel;
        /** Real-name policy handed to the SDK as statusIDC: 0 none, 1 ask (closable), 2 forced. */
        public int realName = 1;
        /** Web pay switch handed to the SDK as flag/checkY: on sends it to the pay page. */
        public boolean webPay = true;
        String version;
        String downloadUrl;
        String updateLog;
        boolean force;

        App(String appId, String appKey, String channel) {
            this.appId = appId;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    static final class Account {
        int userId;
        String uid;
        String userName;
        String passwordHash;
        String token;
        String created;
        String cardName;
        String cardNo;
        LocalDate playDay;
        int playedMinutes;
    }

    static final class Order {
        String orderNo;
        Account user;
        String cpOrderId;
        String extension;
        int price;
        String productName;
        String serverId;
        boolean paid;
    }

    private static ElritraApi current;

    private final StandInServer server;
    private final Map<String, App> apps = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    /** gameid/udid -> times the device was activated */
    public final Map<String, Integer> activations = new HashMap<>();
    /** the level log: one entry per role report */
    public final List<Map<String, String>> levelLog = new ArrayList<>();
    /** the report log (role info and play time) */
    public final List<Map<String, String>> reports = new ArrayList<>();

    private ElritraApi(StandInServer server) {
        this.server = server;
        apps.put(DEMO_APP_ID, new App(DEMO_APP_ID, DEMO_APP_KEY, DEMO_CHANNEL));
    }

    public static void install(StandInServer server) {
        ElritraApi api = new ElritraApi(server);
        current = api;
        server.route("/api/register.html", api::register);
        server.route("/api/login.html", api::login);
        server.route("/api/getToken.html", api::getToken);
        server.route("/api/bindIdCard.html", api::bindIdCard);
        server.route("/api/deviceActive.html", api::deviceActive);
        server.route("/api/checkGameUpdate.html", api::checkGameUpdate);
        server.route("/pay/getOrderNo.html", r -> api.order(r, false));
        server.route("/pay/getOrderUrl.html", r -> api.order(r, true));
        server.route("/pay/status.html", api::payStatus);
        server.route("/pay/page.html", api::payPage);
        server.route("/log/levelFlow.html", api::levelFlow);
        server.route("/game/reportInfo", api::reportInfo);
        server.route("/sdk/getwdGameInfo/", api::gameInfo);
        server.route("/h5/game.html", api::gamePage);
    }

    /** The service of the running stand-in. */
    public static ElritraApi current() {
        return current;
    }

    public synchronized App app(String appId) {
        return apps.get(appId);
    }

    /** Test call: a new game version is out. */
    public synchronized void publishVersion(String appId, String version, String downloadUrl, boolean force, String updateLog) {
        App app = apps.get(appId);
        app.version = version;
        app.downloadUrl = downloadUrl;
        app.force = force;
        app.updateLog = updateLog;
    }

    /** Test call: the player paid the order (the service got the pay provider's notice). */
    public synchronized void markPaid(String orderNo) {
        orders.get(orderNo).paid = true;
    }

    /** The order numbers handed out, oldest first. */
    public synchronized List<String> orderNumbers() {
        List<String> list = new ArrayList<>();
        for (Order o : orders.values()) {
            list.add(o.orderNo);
        }
        list.sort(null);
        return list;
    }

    // ---- accounts

    private synchronized StandInServer.Reply register(StandInServer.Request r) throws Exception {
        Map<String, String> f = r.form();
        if (!signed(f, f.get("gameId"))) {
            return code(0, "签名错误");
        }
        String name = f.get("userName");
        if (name == null || name.length() < 6 || f.get("password") == null || f.get("password").length() < 6) {
            return code(0, "用户名或密码格式不正确");
        }
        if (byName(name) != null) {
            return code(0, "用户名已存在");
        }
        Account a = new Account();
        a.userId = accounts.size() + 1;
        a.uid = "u" + (100000 + a.userId);
        a.userName = name;
        a.passwordHash = EncryptUtils.md5(name + ":" + f.get("password"));
        a.created = LocalDate.now().toString();
        accounts.add(a);
        return loggedIn(a);
    }

    private synchronized StandInServer.Reply login(StandInServer.Request r) throws Exception {
        Map<String, String> f = r.form();
        if (!signed(f, f.get("gameId"))) {
            return code(0, "签名错误");
        }
        Account a;
        if (f.get("token") != null) {
            a = byToken(f.get("token"));
            if (a == null) {
                return code(0, "登录已失效，请重新登录");
            }
        } else {
            a = byName(f.get("userName"));
            if (a == null || !a.passwordHash.equals(EncryptUtils.md5(a.userName + ":" + f.get("password")))) {
                return code(0, "账号或密码错误");
            }
        }
        return loggedIn(a);
    }

    /** A fresh token for the account, and the user data the SDK saves. */
    private StandInServer.Reply loggedIn(Account a) throws Exception {
        a.token = UUID.randomUUID().toString().replace("-", "");
        JSONObject data = new JSONObject();
        data.put("userId", a.userId);
        data.put("token", a.token);
        data.put("userName", a.userName);
        data.put("uid", a.uid);
        data.put("niceName", a.userName);
        data.put("email", "");
        data.put("mobile", "");
        data.put("activeTime", LocalDate.now().toString());
        data.put("createdTime", a.created);
        JSONObject reply = new JSONObject();
        reply.put("code", 1);
        reply.put("msg", "ok");
        reply.put("data", data);
        return StandInServer.Reply.json(reply);
    }

    /**
     * The login verify: extension is the SDK account's token, or a channel's {"userid","token"}; a channel user
     * gets an account of the service at the first login.
     */
    private synchronized StandInServer.Reply getToken(StandInServer.Request r) throws Exception {
        Map<String, String> f = r.form();
        App app = apps.get(f.get("appID"));
        String extension = URLDecoder.decode(f.get("extension"), "UTF-8");
        if (app == null || !EncryptUtils.md5("appID=" + app.appId + "channelID=" + f.get("channelID") + "extension="
                + extension + app.appKey).equals(f.get("sign"))) {
            return state(0, "签名错误");
        }
        Account a;
        if (extension.startsWith("{")) {
            JSONObject ch = new JSONObject(extension);
            String userId = ch.optString("userid");
            // the channel (union) login hands on the Nox account's uid and access token
            NoxApi.Account channelUser = NoxApi.accountByAccessToken(ch.optString("token"));
            if (channelUser == null || !channelUser.uid.equals(userId)) {
                return state(0, "渠道登录验证失败");
            }
            a = byName("ch_" + userId);
            if (a == null) {
                a = new Account();
                a.userId = accounts.size() + 1;
                a.uid = "u" + (100000 + a.userId);
                a.userName = "ch_" + userId;
                a.created = LocalDate.now().toString();
                a.token = UUID.randomUUID().toString().replace("-", "");
                accounts.add(a);
            }
        } else {
            a = byToken(extension);
            if (a == null) {
                return state(0, "token无效");
            }
        }
        JSONObject data = new JSONObject();
        data.put("userID", a.userId);
        data.put("sdkUserID", a.uid);
        data.put("username", a.userName);
        data.put("sdkUserName", a.userName);
        data.put("token", a.token);
        data.put("extension", extension);
        data.put("suid", a.uid);
        data.put("isBindCard", a.cardNo == null ? 0 : 1);
        data.put("statusIDC", app.realName);
        return StandInServer.Reply.json(new JSONObject().put("state", 1).put("data", data));
    }

    // ---- real name

    private synchronized StandInServer.Reply bindIdCard(StandInServer.Request r) throws Exception {
        Map<String, String> f = r.form();
        Account a = byUid(f.get("uid"));
        if ("GET".equals(r.method)) {
            return new StandInServer.Reply(200, "text/html; charset=utf-8", ("<html><body><form method=\"post\">"
                    + "<input type=\"hidden\" name=\"uid\" value=\"" + f.get("uid") + "\"><input type=\"hidden\" name=\"flag\" value=\"dobind\">"
                    + "姓名<input name=\"name\">身份证号<input name=\"cardNo\"><button>实名认证</button></form></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (a == null) {
            return code(0, "用户不存在");
        }
        if (a.cardNo != null) {
            return code(0, "该账号已实名认证");
        }
        String name = f.get("name");
        if (name == null || name.trim().length() < 2) {
            return code(0, "姓名不正确");
        }
        if (birthday(f.get("cardNo")) == null) {
            return code(0, "身份证号码不正确");
        }
        a.cardName = name.trim();
        a.cardNo = f.get("cardNo").toUpperCase();
        return code(1, "实名认证成功");
    }

    /** The birthday of a valid 18-digit id card number (date and check digit), or null. */
    static LocalDate birthday(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardNo.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(cardNo.charAt(17))) {
            return null;
        }
        try {
            LocalDate birthday = LocalDate.parse(cardNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birthday.isAfter(LocalDate.now()) ? null : birthday;
        } catch (Exception e) {
            return null;
        }
    }

    /** Age by the bound id card, or -1 when the account has none. */
    private static int age(Account a) {
        return a.cardNo == null ? -1 : Period.between(birthday(a.cardNo), LocalDate.now()).getYears();
    }

    // ---- device and version

    private synchronized StandInServer.Reply deviceActive(StandInServer.Request r) throws Exception {
        Map<String, String> f = r.form();
        if (apps.get(f.get("gameid")) == null) {
            return state(0, "游戏不存在");
        }
        String key = f.get("gameid") + "/" + f.get("udid");
        int times = activations.containsKey(key) ? activations.get(key) + 1 : 1;
        activations.put(key, times);
        JSONObject data = new JSONObject();
        data.put("first", times == 1 ? 1 : 0);
        JSONObject reply = new JSONObject();
        reply.put("state", 1);
        reply.put("data", data);
        return StandInServer.Reply.json(reply);
    }

    private synchronized StandInServer.Reply checkGameUpdate(StandInServer.Request r) throws Exception {
        Map<String, String> f = r.form();
        App app = apps.get(f.get("gameID"));
        if (app == null) {
            return state(0, "游戏不存在");
        }
        boolean newer = app.version != null && compareVersions(app.version, f.get("gameVersion")) > 0;
        JSONObject data = new JSONObject();
        data.put("isUpdate", newer ? 1 : 0);
        data.put("isForce", newer && app.force ? 1 : 0);
        data.put("downloadUrl", newer ? app.downloadUrl : "");
        data.put("updateLog", newer ? app.updateLog : "");
        data.put("gameVersion", newer ? app.version : f.get("gameVersion"));
        data.put("sdkVersion", f.get("sdkVersion"));
        JSONObject reply = new JSONObject();
        reply.put("state", 1);
        reply.put("data", data);
        return StandInServer.Reply.json(reply);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- orders

    private synchronized StandInServer.Reply order(StandInServer.Request r, boolean withPage) throws Exception {
        Map<String, String> f = r.form();
        App app = apps.get(f.get("appID"));
        if (app == null || !signed(f, app.appId)) {
            return state(0, "签名错误");
        }
        Account a = byId(f.get("userID"));
        if (a == null || !f.get("token").equals(a.token)) {
            return state(0, "登录已失效，请重新登录");
        }
        int price = number(f.get("price"));
        if (price <= 0) {
            return state(0, "金额不正确");
        }
        JSONObject data = new JSONObject();
        String un18 = minorPayLimit(age(a), price);
        if (un18 != null) {
            data.put("un18Msg", un18);
            return StandInServer.Reply.json(new JSONObject().put("state", 1).put("data", data));
        }
        Order o = null;
        for (Order e : orders.values()) {
            if (!e.paid && e.user == a && e.price == price && f.get("orderID").equals(e.cpOrderId)
                    && f.get("extension").equals(e.extension)) {
                o = e;
            }
        }
        if (o == null) {
            o = new Order();
            o.orderNo = "E" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (1000 + orders.size());
            o.user = a;
            o.cpOrderId = f.get("orderID");
            o.extension = f.get("extension");
            o.price = price;
            o.productName = f.get("productName");
            o.serverId = f.get("serverId");
            orders.put(o.orderNo, o);
        }
        data.put("order", o.orderNo);
        data.put("extension", o.extension);
        boolean mustBind = app.realName == 2 && a.cardNo == null;
        data.put("IDStatus", mustBind ? 1 : 0);
        data.put("bindUrl", base() + "/api/bindIdCard.html?uid=" + a.uid);
        // web pay on: the switch ("r1", "0xff15") sends the SDK to the pay page
        if (app.webPay) {
            data.put("flag", "r1");
            data.put("checkY", "0xff15");
        }
        if (withPage) {
            data.put("others", base() + "/pay/page.html?appID=" + app.appId + "&ext=" + o.orderNo + "&userId=" + a.uid + "&subject="
                    + URLEncoder.encode(String.valueOf(o.productName), "UTF-8") + "&price=" + o.price + "&serverId="
                    + o.serverId + "&zhrh=web");
        }
        return StandInServer.Reply.json(new JSONObject().put("state", 1).put("data", data));
    }

    /** The minors' pay rules: none under 8, 50 a payment under 16, 100 under 18; null when allowed. */
    static String minorPayLimit(int age, int price) {
        if (age < 0 || age >= 18) {
            return null;
        }
        if (age < 8) {
            return "根据规定，未满8周岁的用户不能充值";
        }
        int limit = age < 16 ? 50 : 100;
        return price > limit ? "根据规定，您单次充值不能超过" + limit + "元" : null;
    }

    private synchronized StandInServer.Reply payStatus(StandInServer.Request r) throws Exception {
        Order o = orders.get(r.form().get("orderId"));
        return StandInServer.Reply.text(o != null && o.paid ? "1" : "0");
    }

    private synchronized StandInServer.Reply payPage(StandInServer.Request r) throws Exception {
        Order o = orders.get(r.form().get("ext"));
        if (o == null) {
            return StandInServer.Reply.notFound();
        }
        return new StandInServer.Reply(200, "text/html; charset=utf-8", ("<html><body><h3>订单 " + o.orderNo + "</h3><p>"
                + o.productName + "：" + o.price + " 元，" + (o.paid ? "已支付" : "待支付") + "</p>"
                + "<button onclick=\"Javascript.back2Game()\">返回游戏</button></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- logs and reports

    private synchronized StandInServer.Reply levelFlow(StandInServer.Request r) throws Exception {
        Map<String, String> f = r.form();
        if (apps.get(f.get("appID")) == null || byId(f.get("uid")) == null) {
            return StandInServer.Reply.text("fail");
        }
        levelLog.add(new TreeMap<>(f));
        return StandInServer.Reply.text("success");
    }

    /** Role reports and play time; for minors the answer carries what is left of the day's quota. */
    private synchronized StandInServer.Reply reportInfo(StandInServer.Request r) throws Exception {
        Map<String, String> f = r.form();
        Account a = byId(f.get("uid"));
        if (apps.get(f.get("appID")) == null || a == null) {
            return state(1, "用户不存在");
        }
        reports.add(new TreeMap<>(f));
        if (!LocalDate.now().equals(a.playDay)) {
            a.playDay = LocalDate.now();
            a.playedMinutes = 0;
        }
        a.playedMinutes += number(f.get("time"));
        JSONObject data = new JSONObject();
        int age = age(a);
        if (age >= 0 && age < 18) {
            int remain = Math.max(0, MINOR_DAILY_MINUTES - a.playedMinutes);
            data.put("un18", 1);
            data.put("remain", remain);
            data.put("msg", "您是未成年用户，今日剩余游戏时间 <b>" + remain + "</b> 分钟");
        } else {
            data.put("un18", 0);
        }
        JSONObject reply = new JSONObject();
        reply.put("state", "0");
        reply.put("data", data);
        return StandInServer.Reply.json(reply);
    }

    // ---- the micro-client's game-info page and the H5 game

    private synchronized StandInServer.Reply gameInfo(StandInServer.Request r) throws Exception {
        String channel = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (App app : apps.values()) {
            if (app.channel.equals(channel)) {
                String game = base() + "/h5/game.html";
                JSONObject info = new JSONObject();
                info.put("YElritraIDS", app.appId);
                info.put("YElritraKEY", app.channel);
                info.put("YElritraHSP", "0");
                info.put("YElritraTYPE", "3");
                info.put("YElritraHSA", game);
                info.put("YElritraRSA", game);
                info.put("YElritraTSA", game);
                info.put("YElritraIMG", "");
                info.put("YElritraNEED", "true");
                JSONObject reply = new JSONObject();
                reply.put("IMMQYTInfo", info);
                return StandInServer.Reply.json(reply);
            }
        }
        return StandInServer.Reply.notFound();
    }

    /** A bare H5 game for the shell X5WebView: its buttons call the shell's JS bridge "wst". */
    private StandInServer.Reply gamePage(StandInServer.Request r) throws Exception {
        String role = "{\"type\":0,\"roleID\":\"r1\",\"roleName\":\"hero\",\"rolePower\":\"10\",\"roleVip\":\"0\","
                + "\"serverID\":\"1\",\"serverName\":\"s1\",\"roleLevel\":\"1\",\"gold\":\"0\"}";
        String pay = "{\"money\":\"6\",\"roleID\":\"r1\",\"roleName\":\"hero\",\"serverID\":\"1\",\"serverName\":\"s1\","
                + "\"productName\":\"gems\",\"extension\":\"cp-1\"}";
        String html = "<html><body><script>function login(u,t,e,s){document.getElementById('who').innerText=u;}"
                + "function closeIframe(){document.getElementById('who').innerText='';}</script><p id=\"who\"></p>"
                + "<button onclick=\"wst.login1go()\">登录</button>"
                + "<button onclick='wst.submitDataA(JSON.stringify(" + role + "))'>创建角色</button>"
                + "<button onclick='wst.loadPayBox(JSON.stringify(" + pay + "))'>充值</button>"
                + "<button onclick=\"wst.closeIframe()\">注销</button></body></html>";
        return new StandInServer.Reply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- helpers

    private String base() {
        return "http://127.0.0.1:" + server.port();
    }

    /** The SDK's request sign: md5 of the sorted k=v& pairs (without sign) followed by the app key. */
    private boolean signed(Map<String, String> f, String appId) {
        App app = apps.get(appId);
        if (app == null || f.get("sign") == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> en : new TreeMap<>(f).entrySet()) {
            if (!"sign".equals(en.getKey())) {
                sb.append(en.getKey()).append("=").append(en.getValue()).append("&");
            }
        }
        return EncryptUtils.md5(sb.append(app.appKey).toString()).equals(f.get("sign"));
    }

    private Account byName(String name) {
        for (Account a : accounts) {
            if (a.userName.equals(name)) {
                return a;
            }
        }
        return null;
    }

    private Account byToken(String token) {
        for (Account a : accounts) {
            if (token != null && token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    private Account byUid(String uid) {
        for (Account a : accounts) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private Account byId(String userId) {
        int id = number(userId);
        return id >= 1 && id <= accounts.size() ? accounts.get(id - 1) : null;
    }

    private static StandInServer.Reply code(int code, String msg) throws Exception {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        return StandInServer.Reply.json(reply);
    }

    private static StandInServer.Reply state(int state, String msg) throws Exception {
        JSONObject reply = new JSONObject();
        reply.put("state", state);
        reply.put("msg", msg);
        return StandInServer.Reply.json(reply);
    }
}
