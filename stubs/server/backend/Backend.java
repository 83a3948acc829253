/*
 * Replacement for the app's backend server (the address RetrofitFactory names) and for the outside
 * hosts the code calls: the TT survey list (GET index.php), the ZY points query (POST api.php) and the
 * news pages (news/). A small in-process HTTP server on 127.0.0.1 with its state seeded from
 * stubs/server/data.json; every answer is computed from that state and the request.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {

    private static Backend sInstance;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer mServer;
    private final String mUrl;
    private final String mSeedText;
    private final byte[] mPoster;
    private JsonObject mData;

    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, User> mTokens = new HashMap<>();
    private final List<Entry> mLedger = new ArrayList<>();
    private final List<Order> mOrders = new ArrayList<>();
    private final List<Withdrawal> mWithdrawals = new ArrayList<>();
    private final List<Msg> mBox = new ArrayList<>();
    private final List<String[]> mAnswers = new ArrayList<>();
    private final Map<String, Code> mCodes = new HashMap<>();
    private int mNextUser;
    private int mNextSeq;

    static class User {
        String id, openid, unionid, nickname = "", headimgurl = "", sex = "", birth = "", career = "";
        String region = "", channel = "", pushToken = "", pushRegistration = "", spreadCode, key;
        String fatherId, phone = "", wxNum = "", lastLoginDay = "", newsDay = "", shareDay = "";
        long boundAt;
        int balance, shares, sharesToday;
        boolean packetClaimed, newcomerCharged, followed;
        final Set<String> readAnnounces = new HashSet<>();
        final Set<String> usedTiers = new HashSet<>();
    }

    /** One income row: level 0 is the user's own income, 1 and 2 are rebates from invitees. */
    static class Entry {
        String userId, typeName, appName;
        int level, amount;
        long time;
    }

    static class Order {
        String id, userId, taskId, reason = "";
        int status;
        long time;
        Map<String, String> fields = new HashMap<>();
        List<byte[]> images = new ArrayList<>();
    }

    static class Withdrawal {
        String userId, originId, cny;
        int amount, status;
        long time;
    }

    static class Msg {
        String id, userId, title, content;
        int status = 1;
        long time;
        boolean deleted;
    }

    static class Code {
        String code, userId;
        long sent;
        boolean used;
    }

    private Backend() throws IOException {
        mSeedText = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
        mPoster = Files.readAllBytes(new File("stubs/server/poster.jpg").toPath());
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        reset();
        mServer.start();
    }

    public static synchronized Backend get() {
        if (sInstance == null) {
            try {
                sInstance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException("backend: " + e, e);
            }
            for (String name : new String[]{"api.host", "tt.host", "zy.host", "news.host"}) {
                System.setProperty(name, sInstance.mUrl);
            }
        }
        return sInstance;
    }

    public static void main(String[] args) {
        System.out.println(get().url());
    }

    public String url() {
        return mUrl;
    }

    /** Back to the state of data.json. */
    public synchronized void reset() {
        mData = JsonParser.parseString(mSeedText.replace("{host}", mUrl)).getAsJsonObject();
        mUsers.clear();
        mTokens.clear();
        mLedger.clear();
        mOrders.clear();
        mWithdrawals.clear();
        mBox.clear();
        mAnswers.clear();
        mCodes.clear();
        mNextUser = 10001;
        mNextSeq = 1001;
        for (JsonElement e : mData.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "openid"), null, str(o, "nickname"));
            u.headimgurl = str(o, "headimgurl");
            u.spreadCode = str(o, "spread_code");
            if (o.has("father")) {
                bind(u, str(o, "father"));
            }
            credit(u, o.get("income").getAsInt(), "任务奖励", "高价任务", true);
        }
    }

    // ---- test-side API ----

    /** A user as user/login would create it, bound to the inviter's code when one is given; its id. */
    public synchronized String createUser(String openid, String nickname, String inviterCode) {
        User u = newUser(openid, null, nickname);
        if (inviterCode != null) {
            Reply r = bind(u, inviterCode);
            if (r.errno() != 0) {
                throw new IllegalArgumentException(str(r.json, "errmsg"));
            }
        }
        return u.id;
    }

    /** Id of the user with that openid or unionid, or null. */
    public synchronized String userId(String openidOrUnionid) {
        for (User u : mUsers.values()) {
            if (openidOrUnionid.equals(u.openid) || openidOrUnionid.equals(u.unionid)) {
                return u.id;
            }
        }
        return null;
    }

    public synchronized String spreadCode(String userId) {
        return mUsers.get(userId).spreadCode;
    }

    public synchronized int balance(String userId) {
        return mUsers.get(userId).balance;
    }

    /** Task income for the user (rebates to its inviters follow). */
    public synchronized void credit(String userId, int coins) {
        credit(mUsers.get(userId), coins, "任务奖励", "金币奖励", true);
    }

    /** The push registration id and channel that user/supplement reported, "id channel". */
    public synchronized String pushReport(String userId) {
        User u = mUsers.get(userId);
        return u.pushRegistration + " " + u.channel;
    }

    /** Publishes a release: a client below versionNum is told to update, forced when mandatory. */
    public synchronized void release(String versionNum, boolean mandatory) {
        JsonObject v = mData.getAsJsonObject("version");
        v.addProperty("version_num", versionNum);
        v.addProperty("mandatory", mandatory ? 1 : 0);
    }

    /** The user follows the official account (needed for withdrawals). */
    public synchronized void follow(String userId) {
        mUsers.get(userId).followed = true;
    }

    /** Latest order of the user for that task, or null. */
    public synchronized String orderId(String userId, String taskId) {
        Order o = latestOrder(userId, taskId);
        return o == null ? null : o.id;
    }

    /** Reviews a submitted order: passed → status 2 with the coins credited, else status 3. */
    public synchronized boolean reviewOrder(String orderId, boolean passed) {
        for (Order o : mOrders) {
            if (o.id.equals(orderId) && o.status == 1) {
                JsonObject t = task(o.taskId);
                User u = mUsers.get(o.userId);
                if (passed) {
                    o.status = 2;
                    credit(u, t.get("amount").getAsInt(), "高价任务", str(t, "desc"), true);
                    message(u, "任务审核通过", "你提交的任务“" + str(t, "desc") + "”已审核通过，奖励" + str(t, "amount") + "金币已到账。");
                } else {
                    o.status = 3;
                    o.reason = "截图与任务要求不符";
                    message(u, "任务审核未通过", "你提交的任务“" + str(t, "desc") + "”未通过审核：" + o.reason);
                }
                return true;
            }
        }
        return false;
    }

    /** The last code sent to that phone, or null. */
    public synchronized String smsCode(String phone) {
        Code c = mCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** The feedback texts the user sent on messages (user/answer/add), oldest first. */
    public synchronized List<String> feedback(String userId) {
        List<String> list = new ArrayList<>();
        for (String[] a : mAnswers) {
            if (a[0].equals(userId)) {
                list.add(a[3]);
            }
        }
        return list;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Map<String, String> p = new HashMap<>();
            List<byte[]> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType, p, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Object answer;
            synchronized (this) {
                answer = route(path, p, files, user(ex.getRequestHeaders().getFirst("Cookie")));
            }
            if (answer instanceof String) {
                type = "text/html; charset=utf-8";
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                type = "image/jpeg";
                out = (byte[]) answer;
            } else if (answer == null) {
                status = 404;
                out = GSON.toJson(err(404, "not found").json).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof Reply) {
                out = GSON.toJson(((Reply) answer).json).getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(err(500, String.valueOf(e)).json).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private User user(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("pocket_user")) {
                return mTokens.get(decode(kv[1]));
            }
        }
        return null;
    }

    private Object route(String path, Map<String, String> p, List<byte[]> files, User u) {
        switch (path) {
            case "user/login":
                return login(p);
            case "api/version/get":
                return ok().add("version", version(p.get("version"), false));
            case "api/config/about":
                return merge(ok(), mData.getAsJsonObject("about"));
            case "api/config/newcomer/get":
                return ok().add("new_comer", mData.get("newcomer_help"));
            case "index.php":
                return surveys(p);
            case "api.php":
                return zyPoints(p.get("MSG"));
            default:
                break;
        }
        if (path.startsWith("news")) {
            return news(path, p);
        }
        if (path.matches("page/[^/]+\\.(jpg|png)")) {
            return mPoster;
        }
        if (path.startsWith("page/")) {
            JsonElement page = mData.getAsJsonObject("pages").get(path.substring(5));
            return page == null ? null : html(path, page.getAsString());
        }
        if (path.equals("user/code/send") || path.equals("user/contact/modify")) {
            u = u != null ? u : byKey(p.get("key"));
        }
        if (!knownApi(path)) {
            return null;
        }
        if (u == null) {
            return err(5, "请先登录");
        }
        switch (path) {
            case "api/config/get":
                return config(u, p);
            case "user/info/get":
                return userInfo(u);
            case "user/supplement":
                u.region = or(p.get("region"), u.region);
                u.channel = or(p.get("channel"), u.channel);
                u.pushToken = or(p.get("push_token"), u.pushToken);
                u.pushRegistration = or(p.get("push_registration"), u.pushRegistration);
                return ok();
            case "user/info/modify":
                return modifyInfo(u, p);
            case "user/code/send":
                return sendCode(u, p.get("phone"));
            case "user/contact/modify":
                return modifyContact(u, p);
            case "user/task/list":
                return taskList(u, p);
            case "user/task/callback":
                return shareCallback(u, p);
            case "user/taskthird/list":
                return thirdList(u, p);
            case "user/taskthird/detail":
                return thirdDetail(u, p);
            case "user/taskthird/accept":
                return accept(u, p);
            case "user/taskthird/callback":
                return submit(u, p, files);
            case "user/taskthird/orderlist":
                return orderList(u, p);
            case "api/news/info":
                return newsInfo(u);
            case "api/news/callback":
                return newsCallback(u, p);
            case "user/own/list":
                return ownList(u);
            case "user/award/list":
                return awardList(u, p);
            case "user/invite/info":
                return inviteInfo(u);
            case "user/invite/list":
                return inviteList(u, p);
            case "user/income/top":
                return incomeTop(u);
            case "user/invite/top":
                return inviteTop(u);
            case "user/bind":
                return bind(u, p.get("spread_code"));
            case "user/rebate":
                return rebate(u);
            case "user/withdrawsec/detail":
                return withdrawDetail(u);
            case "user/withdrawsec/apply":
                return applyWithdraw(u, p);
            case "user/withdraw/list":
                return withdrawList(u);
            case "user/withdraw/info":
                return ok().put("cur_amount", text(u.balance)).put("amount", text(withdrawn(u))).put("logid", "0");
            case "user/mybox/list":
                return myboxList(u);
            case "user/announce/list":
                return announceList(u);
            case "user/announce/read":
                return read(u, p.get("id"));
            case "user/mybox/clear":
                for (Msg m : mBox) {
                    if (m.userId.equals(u.id)) {
                        m.deleted = true;
                    }
                }
                return ok();
            case "user/answer/add":
                return answer(u, p);
            default:
                return null;
        }
    }

    private static boolean knownApi(String path) {
        return path.startsWith("user/") || path.startsWith("api/");
    }

    // ---- login, profile, config ----

    private Reply login(Map<String, String> p) {
        String openid = p.get("openid");
        String unionid = p.get("unionid");
        if (empty(openid) && empty(unionid)) {
            return err(1, "登录信息不完整");
        }
        User u = null;
        for (User x : mUsers.values()) {
            if (!empty(unionid) && unionid.equals(x.unionid) || !empty(openid) && openid.equals(x.openid)) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser(openid, unionid, or(p.get("nickname"), ""));
        }
        u.unionid = unionid;
        u.openid = or(openid, u.openid);
        u.nickname = or(p.get("nickname"), u.nickname);
        u.headimgurl = or(p.get("headimgurl"), u.headimgurl);
        u.region = or(p.get("region"), u.region);
        u.pushToken = or(p.get("push_token"), u.pushToken);
        String token = randomText(32);
        mTokens.put(token, u);
        String today = day(System.currentTimeMillis());
        int dayFirst = today.equals(u.lastLoginDay) ? 0 : 1;
        u.lastLoginDay = today;
        return ok().put("userid", u.id).put("pocket_user", token).put("day_first", dayFirst)
                .put("login_first", u.packetClaimed ? 0 : 1);
    }

    private User newUser(String openid, String unionid, String nickname) {
        User u = new User();
        u.id = String.valueOf(mNextUser++);
        u.openid = openid;
        u.unionid = unionid;
        u.nickname = nickname;
        do {
            u.spreadCode = randomText(6).toUpperCase();
        } while (byCode(u.spreadCode) != null);
        u.key = Base64.getEncoder().encodeToString(("uid:" + u.id + ":" + randomText(8)).getBytes(StandardCharsets.UTF_8));
        mUsers.put(u.id, u);
        JsonObject w = mData.getAsJsonObject("welcome");
        message(u, str(w, "title"), str(w, "content"));
        return u;
    }

    private Reply userInfo(User u) {
        String level = "0";
        JsonArray levels = mData.getAsJsonArray("levels");
        int income = 0;
        for (Entry e : mLedger) {
            income += e.userId.equals(u.id) ? e.amount : 0;
        }
        for (int i = 0; i < levels.size(); i++) {
            if (income >= levels.get(i).getAsInt()) {
                level = String.valueOf(i);
            }
        }
        return ok().put("userid", u.id).put("nickname", u.nickname).put("headimgurl", u.headimgurl)
                .put("cur_amount", text(u.balance)).put("withdraw", text(withdrawn(u)))
                .put("today_amount", text(sinceIncome(u.id, dayStart())))
                .put("level", level).put("sex", u.sex).put("birth", u.birth).put("career", u.career)
                .put("father_userid", u.fatherId == null ? 0 : Long.parseLong(u.fatherId))
                .put("spread_code", u.spreadCode).put("phone", u.phone).put("wx_num", u.wxNum);
    }

    private Reply modifyInfo(User u, Map<String, String> p) {
        String birth = p.get("birth");
        if (birth != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                f.setLenient(false);
                if (birth.length() != 8 || f.parse(birth) == null) {
                    return err(1, "生日格式不正确");
                }
            } catch (java.text.ParseException e) {
                return err(1, "生日格式不正确");
            }
        }
        String sex = p.get("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return err(1, "性别不正确");
        }
        u.birth = or(birth, u.birth);
        u.sex = sex;
        u.career = or(p.get("career"), u.career);
        return ok();
    }

    private Reply config(User u, Map<String, String> p) {
        return merge(ok(), mData.getAsJsonObject("config")).add("version", version(p.get("version"), true))
                .put("father_userid", u.fatherId == null ? 0 : Long.parseLong(u.fatherId)).put("logid", 0);
    }

    /** The latest release compared with the client's version (a version code or a dotted name). */
    private JsonObject version(String client, boolean mandatoryOnly) {
        JsonObject v = mData.getAsJsonObject("version");
        boolean outdated;
        if (client != null && client.matches("\\d+")) {
            outdated = Long.parseLong(client) < v.get("version").getAsLong();
        } else {
            outdated = compareDotted(or(client, "0"), str(v, "version_num")) < 0;
        }
        int force = outdated && (!mandatoryOnly || v.get("mandatory").getAsInt() == 1) ? 1 : 0;
        JsonObject r = new JsonObject();
        r.addProperty("url", str(v, "url"));
        r.addProperty("desc", str(v, "desc"));
        r.add("version", v.get("version"));
        r.addProperty("status", outdated ? 1 : 0);
        r.addProperty("force", force);
        r.addProperty("version_num", str(v, "version_num"));
        return r;
    }

    private static int compareDotted(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long m = i < x.length ? number(x[i]) : 0, n = i < y.length ? number(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String s) {
        String d = s.replaceAll("\\D.*$", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    // ---- SMS code and contact ----

    private Reply sendCode(User u, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return err(1, "手机号格式不正确");
        }
        Code last = mCodes.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && !last.used && now - last.sent < 60000) {
            return err(31, "验证码发送太频繁，请稍后再试");
        }
        // No SMS is sent here, unlike a real code service, which texts the code to the phone: the
        // code only waits in mCodes, where a test reads it through smsCode.
        Code c = new Code();
        c.code = String.valueOf(100000 + RANDOM.nextInt(900000));
        c.userId = u.id;
        c.sent = now;
        mCodes.put(phone, c);
        return ok();
    }

    private Reply modifyContact(User u, Map<String, String> p) {
        String phone = p.get("phone");
        if (empty(phone) || empty(p.get("code")) || empty(p.get("wx_num"))) {
            return err(1, "请填写手机号、验证码和微信号");
        }
        Code c = mCodes.get(phone);
        if (c == null || c.used || !c.userId.equals(u.id) || !c.code.equals(p.get("code"))
                || System.currentTimeMillis() - c.sent > 600000) {
            return err(30, "验证码错误或已过期");
        }
        c.used = true;
        u.phone = phone;
        u.wxNum = p.get("wx_num");
        return ok();
    }

    private User byKey(String key) {
        for (User x : mUsers.values()) {
            if (x.key.equals(key)) {
                return x;
            }
        }
        return null;
    }

    // ---- daily tasks: share, newcomer, news ----

    private Reply taskList(User u, Map<String, String> p) {
        String type = p.get("task_type");
        if ("10".equals(type)) {
            JsonObject t = mData.getAsJsonObject("share_task");
            JsonObject list = new JsonObject();
            list.addProperty("_id", str(t, "_id"));
            list.addProperty("desc", str(t, "desc"));
            list.add("condition", new JsonObject());
            return ok().add("list", list);
        }
        if (!"11".equals(type)) {
            return err(1, "没有该任务");
        }
        JsonObject t = mData.getAsJsonObject("newcomer_task");
        JsonObject cond = t.getAsJsonObject("condition");
        int downloads = 0;
        for (Order o : mOrders) {
            downloads += o.userId.equals(u.id) && o.status == 2 ? 1 : 0;
        }
        int invites = children(u.id).size();
        boolean done = downloads >= cond.get("download_cnt").getAsInt()
                && u.shares >= cond.get("is_share_official").getAsInt() && u.followed && invites >= 1;
        JsonObject list = new JsonObject();
        list.addProperty("_id", str(t, "_id"));
        list.addProperty("desc", str(t, "desc"));
        list.add("seperate_withdraw", t.get("seperate_withdraw"));
        list.addProperty("is_finish", done ? 1 : 0);
        list.addProperty("is_charge", u.newcomerCharged ? 1 : 0);
        list.add("condition", cond);
        JsonObject inv = mData.getAsJsonObject("invite");
        return ok().add("list", list).put("download_cnt", downloads).put("is_share_official", u.shares)
                .put("is_link_offical", u.followed ? 1 : 0).put("invite_cnt", invites)
                .put("is_finish", u.newcomerCharged ? 1 : 0).put("bind_gzh", u.followed ? 1 : 0)
                .put("phone", u.phone).put("wx_num", u.wxNum).put("key", u.key)
                .put("img_url", str(inv, "img_url")).put("invite_url", inviteUrl(u))
                .add("qrcode_x", inv.get("qrcode_x")).add("qrcode_y", inv.get("qrcode_y"))
                .add("qrcode_length", inv.get("qrcode_length"));
    }

    private boolean newcomerDone(User u) {
        JsonObject list = taskList(u, Collections.singletonMap("task_type", "11")).json.getAsJsonObject("list");
        return list.get("is_finish").getAsInt() == 1;
    }

    private Reply shareCallback(User u, Map<String, String> p) {
        if (!signed("/api/task/callback", p, u, "task_id", "task_type", "third_type")) {
            return signError();
        }
        JsonObject t = mData.getAsJsonObject("share_task");
        if (!str(t, "_id").equals(p.get("task_id"))) {
            return err(2, "任务不存在");
        }
        String today = day(System.currentTimeMillis());
        if (!today.equals(u.shareDay)) {
            u.shareDay = today;
            u.sharesToday = 0;
        }
        u.shares++;
        if (u.sharesToday >= t.get("daily_limit").getAsInt()) {
            return err(20, "今日分享奖励已领取").put("add_amount", 0);
        }
        u.sharesToday++;
        int reward = t.get("reward").getAsInt();
        credit(u, reward, "分享赚钱", "分享奖励", true);
        return ok().put("add_amount", reward);
    }

    private Reply newsInfo(User u) {
        if (day(System.currentTimeMillis()).equals(u.newsDay)) {
            return err(100, "今日阅读任务已完成");
        }
        JsonObject n = mData.getAsJsonObject("news");
        return ok().add("num", n.get("num")).add("reward", n.get("reward"));
    }

    private Reply newsCallback(User u, Map<String, String> p) {
        if (!signed("/api/news/callback", p, u, "task_type", "third_type")) {
            return signError();
        }
        String today = day(System.currentTimeMillis());
        if (today.equals(u.newsDay)) {
            return err(100, "今日阅读任务已完成");
        }
        u.newsDay = today;
        int reward = mData.getAsJsonObject("news").get("reward").getAsInt();
        credit(u, reward, "阅读资讯", "资讯阅读", true);
        return ok().put("add_amount", reward);
    }

    // ---- third-party tasks and orders ----

    private JsonObject task(String taskId) {
        for (JsonElement e : mData.getAsJsonArray("tasks")) {
            if (str(e.getAsJsonObject(), "task_id").equals(taskId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Order latestOrder(String userId, String taskId) {
        Order last = null;
        for (Order o : mOrders) {
            if (o.userId.equals(userId) && o.taskId.equals(taskId)) {
                last = o;
            }
        }
        return last;
    }

    private int acceptNum(String taskId) {
        int n = 0;
        for (Order o : mOrders) {
            n += o.taskId.equals(taskId) && o.status != 3 ? 1 : 0;
        }
        return n;
    }

    private JsonObject taskItem(JsonObject t, Order o) {
        JsonObject j = t.deepCopy();
        j.addProperty("amount", str(t, "amount"));
        j.addProperty("accept_num", acceptNum(str(t, "task_id")));
        j.addProperty("task_status", o == null ? -1 : o.status);
        j.addProperty("order_id", o == null ? "" : o.id);
        j.addProperty("time", o == null ? "" : time(o.time));
        j.addProperty("audit_reason", o == null ? "" : o.reason);
        return j;
    }

    private Reply thirdList(User u, Map<String, String> p) {
        JsonArray list = new JsonArray();
        if ("90".equals(p.get("third_type")) && "31".equals(p.get("task_type"))) {
            for (JsonElement e : mData.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                Order o = latestOrder(u.id, str(t, "task_id"));
                int max = t.get("task_max_num").getAsInt();
                if (o != null || max <= 0 || acceptNum(str(t, "task_id")) < max) {
                    list.add(taskItem(t, o));
                }
            }
        }
        return ok().add("list", list);
    }

    private Reply thirdDetail(User u, Map<String, String> p) {
        if (!signed("/api/taskthird/detail", p, u, "task_id", "task_type", "third_type")) {
            return signError();
        }
        JsonObject t = task(p.get("task_id"));
        if (t == null) {
            return err(2, "任务不存在");
        }
        return ok().add("info", taskItem(t, latestOrder(u.id, p.get("task_id"))));
    }

    private Reply accept(User u, Map<String, String> p) {
        if (!signed("/api/taskthird/accept", p, u, "task_id", "task_type", "third_type")) {
            return signError();
        }
        JsonObject t = task(p.get("task_id"));
        if (t == null) {
            return err(2, "任务不存在");
        }
        Order last = latestOrder(u.id, p.get("task_id"));
        if (last != null && last.status != 3) {
            return err(20, "已申请过该任务");
        }
        int max = t.get("task_max_num").getAsInt();
        if (max > 0 && acceptNum(p.get("task_id")) >= max) {
            return err(21, "任务名额已满");
        }
        Order o = new Order();
        o.id = String.valueOf(mNextSeq++);
        o.userId = u.id;
        o.taskId = p.get("task_id");
        o.time = System.currentTimeMillis();
        mOrders.add(o);
        return ok();
    }

    private Reply submit(User u, Map<String, String> p, List<byte[]> files) {
        if (!signed("/api/taskthird/callback", p, u, "order_id", "task_id", "task_type", "third_type")) {
            return signError();
        }
        Order o = null;
        for (Order x : mOrders) {
            if (x.id.equals(p.get("order_id")) && x.userId.equals(u.id) && x.taskId.equals(p.get("task_id"))) {
                o = x;
            }
        }
        if (o == null) {
            return err(2, "订单不存在");
        }
        if (o.status != 0) {
            return err(20, "任务已提交");
        }
        JsonObject t = task(o.taskId);
        int images = 0;
        for (JsonElement e : t.getAsJsonArray("remarks_content_show")) {
            JsonObject it = e.getAsJsonObject();
            images += "image".equalsIgnoreCase(str(it, "type")) && it.get("must").getAsInt() == 1 ? 1 : 0;
        }
        if (files.size() != images) {
            return err(1, "请上传" + images + "张截图");
        }
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, JsonElement> c : t.getAsJsonObject("custom_col").entrySet()) {
            String value = p.get(c.getValue().getAsString());
            if (empty(value) || value.trim().isEmpty()) {
                return err(1, "请填写" + c.getKey());
            }
            fields.put(c.getValue().getAsString(), value);
        }
        o.fields = fields;
        o.images = new ArrayList<>(files);
        o.status = 1;
        o.time = System.currentTimeMillis();
        return ok();
    }

    private Reply orderList(User u, Map<String, String> p) {
        if (!signed("/api/taskthird/orderlist", p, u, "order_status", "third_type")) {
            return signError();
        }
        String status = p.get("order_status");
        JsonArray list = new JsonArray();
        for (int i = mOrders.size() - 1; i >= 0; i--) {
            Order o = mOrders.get(i);
            if (o.userId.equals(u.id) && (!status.matches("[0-3]") || Integer.parseInt(status) == o.status)) {
                list.add(taskItem(task(o.taskId), o));
            }
        }
        return ok().add("list", list);
    }

    // ---- coins ledger, invites and rankings ----

    /** Adds coins to the user; task income also gives the two levels of inviters their rebates. */
    private void credit(User u, int amount, String typeName, String appName, boolean rebates) {
        entry(u, 0, amount, typeName, appName);
        if (rebates) {
            JsonObject inv = mData.getAsJsonObject("invite");
            User father = u.fatherId == null ? null : mUsers.get(u.fatherId);
            if (father != null) {
                entry(father, 1, amount * inv.get("level1_rate").getAsInt() / 100, typeName, appName);
                User grand = father.fatherId == null ? null : mUsers.get(father.fatherId);
                if (grand != null) {
                    entry(grand, 2, amount * inv.get("level2_rate").getAsInt() / 100, typeName, appName);
                }
            }
        }
    }

    private void entry(User u, int level, int amount, String typeName, String appName) {
        if (amount <= 0) {
            return;
        }
        Entry e = new Entry();
        e.userId = u.id;
        e.level = level;
        e.amount = amount;
        e.typeName = typeName;
        e.appName = appName;
        e.time = System.currentTimeMillis();
        mLedger.add(e);
        u.balance += amount;
    }

    private int sinceIncome(String userId, long since) {
        int sum = 0;
        for (Entry e : mLedger) {
            sum += e.userId.equals(userId) && e.time >= since ? e.amount : 0;
        }
        return sum;
    }

    private int income(String userId, int level) {
        int sum = 0;
        for (Entry e : mLedger) {
            sum += e.userId.equals(userId) && e.level == level ? e.amount : 0;
        }
        return sum;
    }

    private Reply ledgerList(User u, int level, String amountKey) {
        JsonArray list = new JsonArray();
        for (int i = mLedger.size() - 1; i >= 0 && list.size() < 100; i--) {
            Entry e = mLedger.get(i);
            if (e.userId.equals(u.id) && e.level == level) {
                JsonObject row = new JsonObject();
                row.addProperty("task_type_name", e.typeName);
                row.addProperty("app_name", e.appName);
                row.addProperty("time", time(e.time));
                row.addProperty(amountKey, text(e.amount));
                list.add(row);
            }
        }
        return ok().add("list", list);
    }

    private Reply ownList(User u) {
        return ledgerList(u, 0, "amount");
    }

    private Reply awardList(User u, Map<String, String> p) {
        String level = p.get("level");
        if (!"1".equals(level) && !"2".equals(level)) {
            return err(1, "参数错误");
        }
        return ledgerList(u, Integer.parseInt(level), "father_divide");
    }

    private List<User> children(String userId) {
        List<User> list = new ArrayList<>();
        for (User x : mUsers.values()) {
            if (userId.equals(x.fatherId)) {
                list.add(x);
            }
        }
        return list;
    }

    private List<User> grandChildren(String userId) {
        List<User> list = new ArrayList<>();
        for (User c : children(userId)) {
            list.addAll(children(c.id));
        }
        return list;
    }

    private String inviteUrl(User u) {
        return str(mData.getAsJsonObject("invite"), "invite_url").replace("{spread_code}", u.spreadCode);
    }

    private Reply inviteInfo(User u) {
        JsonObject inv = mData.getAsJsonObject("invite");
        int level1 = income(u.id, 1), level2 = income(u.id, 2);
        int level1Num = children(u.id).size();
        Reply r = ok().put("father_userid", u.fatherId == null ? 0 : Long.parseLong(u.fatherId))
                .put("level1_num", level1Num).put("level2_num", grandChildren(u.id).size())
                .put("level1_amount", level1).put("level2_amount", level2).put("invite_cnt", level1Num)
                .put("award_amount", level1 + level2).put("g_award_amount", level2)
                .put("new_award", inv.get("bind_award").getAsInt()).put("spread_code", u.spreadCode)
                .put("invite_url", inviteUrl(u)).put("logid", "0");
        for (String k : new String[]{"qrcode_x", "qrcode_y", "qrcode_length", "img_url", "level1_rate",
                "level2_rate", "invite_docs", "rule"}) {
            r.add(k, inv.get(k));
        }
        return r;
    }

    private Reply inviteList(User u, Map<String, String> p) {
        String level = p.get("level");
        if (!"1".equals(level) && !"2".equals(level)) {
            return err(1, "参数错误");
        }
        List<User> users = "1".equals(level) ? children(u.id) : grandChildren(u.id);
        Collections.sort(users, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Long.compare(b.boundAt, a.boundAt);
            }
        });
        JsonArray list = new JsonArray();
        for (User x : users) {
            JsonObject row = new JsonObject();
            row.addProperty("nickname", x.nickname);
            row.addProperty("headimgurl", x.headimgurl);
            row.addProperty("time", time(x.boundAt));
            row.addProperty("amount", text(income(x.id, 0)));
            list.add(row);
        }
        return ok().add("list", list);
    }

    /** A weekly ranking (since Monday 00:00): the top 50 positive scores, and the caller's place. */
    private Reply ranking(User u, final Map<String, Integer> scores, String valueKey) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Integer> e : scores.entrySet()) {
            if (e.getValue() > 0) {
                ids.add(e.getKey());
            }
        }
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return scores.get(b) - scores.get(a);
            }
        });
        JsonArray list = new JsonArray();
        int rank = 0;
        for (int i = 0; i < ids.size() && i < 50; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("nickname", mUsers.get(ids.get(i)).nickname);
            if (valueKey.equals("amount")) {
                row.addProperty(valueKey, text(scores.get(ids.get(i))));
            } else {
                row.addProperty(valueKey, scores.get(ids.get(i)));
            }
            list.add(row);
            rank = ids.get(i).equals(u.id) ? i + 1 : rank;
        }
        return ok().put("rank", rank).add("list", list);
    }

    private Reply incomeTop(User u) {
        Map<String, Integer> scores = new HashMap<>();
        long week = weekStart();
        for (User x : mUsers.values()) {
            scores.put(x.id, sinceIncome(x.id, week));
        }
        return ranking(u, scores, "amount");
    }

    private Reply inviteTop(User u) {
        Map<String, Integer> scores = new HashMap<>();
        long week = weekStart();
        for (User x : mUsers.values()) {
            int n = 0;
            for (User c : children(x.id)) {
                n += c.boundAt >= week ? 1 : 0;
            }
            scores.put(x.id, n);
        }
        return ranking(u, scores, "invite_cnt");
    }

    private User byCode(String code) {
        for (User x : mUsers.values()) {
            if (x.spreadCode != null && x.spreadCode.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return x;
            }
        }
        return null;
    }

    private Reply bind(User u, String code) {
        User father = byCode(code);
        if (father == null) {
            return err(2, "邀请码不存在");
        }
        if (father == u) {
            return err(1, "不能绑定自己的邀请码");
        }
        if (u.fatherId != null) {
            return err(20, "已绑定过邀请码");
        }
        for (User x = father; x != null; x = x.fatherId == null ? null : mUsers.get(x.fatherId)) {
            if (x == u) {
                return err(1, "不能绑定下级的邀请码");
            }
        }
        JsonObject inv = mData.getAsJsonObject("invite");
        u.fatherId = father.id;
        u.boundAt = System.currentTimeMillis();
        int award = inv.get("bind_award").getAsInt();
        credit(u, award, "绑定邀请码", "新人奖励", false);
        entry(father, 1, inv.get("father_invite_bonus").getAsInt(), "邀请好友", u.nickname);
        message(father, "新徒弟加入", u.nickname + "填写了你的邀请码，成为你的徒弟。");
        return ok().put("res_award", award);
    }

    private Reply rebate(User u) {
        if (u.packetClaimed) {
            return err(20, "红包已领取");
        }
        u.packetClaimed = true;
        int amount = mData.getAsJsonObject("invite").get("packet_amount").getAsInt();
        credit(u, amount, "新人红包", "新人红包", false);
        return ok().put("res_award", amount);
    }

    // ---- withdrawals ----

    private int withdrawn(User u) {
        int sum = 0;
        for (Withdrawal w : mWithdrawals) {
            sum += w.userId.equals(u.id) && w.status != 2 ? w.amount : 0;
        }
        return sum;
    }

    private int withdrawsToday(User u) {
        int n = 0;
        long today = dayStart();
        for (Withdrawal w : mWithdrawals) {
            n += w.userId.equals(u.id) && w.time >= today ? 1 : 0;
        }
        return n;
    }

    /** 0 when the user may take this tier now, else the errno that says why not. */
    private int tierRefusal(User u, JsonObject tier) {
        if (u.balance < tier.get("cash_limit").getAsInt()) {
            return 10;
        }
        boolean used = tier.has("once") && tier.get("once").getAsBoolean() && u.usedTiers.contains(str(tier, "origin_id"));
        boolean locked = tier.has("invites") && children(u.id).size() < tier.get("invites").getAsInt();
        int limit = mData.getAsJsonObject("withdraw").get("daily_limit").getAsInt();
        return used || locked || withdrawsToday(u) >= limit ? 11 : 0;
    }

    private JsonArray tiers(User u, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement e : mData.getAsJsonObject("withdraw").getAsJsonArray(kind)) {
            JsonObject t = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String k : new String[]{"origin_id", "cash_limit", "cash_limit_cny", "cash_desc"}) {
                row.addProperty(k, str(t, k));
            }
            row.addProperty("allow_cash", tierRefusal(u, t) == 0 ? 1 : 0);
            list.add(row);
        }
        return list;
    }

    private Reply withdrawDetail(User u) {
        JsonArray normal = tiers(u, "normal"), active = tiers(u, "active");
        int max = 0;
        for (JsonArray a : new JsonArray[]{normal, active}) {
            for (JsonElement e : a) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("allow_cash").getAsInt() == 1) {
                    max = Math.max(max, t.get("cash_limit").getAsInt());
                }
            }
        }
        Reply r = ok().put("cur_amount", text(u.balance)).put("max_amount", text(max)).put("phone", u.phone)
                .put("wx_num", u.wxNum).put("key", u.key)
                .put("withdraw_rule", str(mData.getAsJsonObject("withdraw"), "rule"));
        // a kind with no tiers is left out of the answer
        if (normal.size() > 0) {
            r.add("normal_cash", normal);
        }
        if (active.size() > 0) {
            r.add("active_cash", active);
        }
        return r;
    }

    private Reply applyWithdraw(User u, Map<String, String> p) {
        if (!"webchat".equals(p.get("pay_channel"))) {
            return err(1, "不支持的提现方式");
        }
        if (empty(u.phone) || empty(u.wxNum)) {
            return err(12, "请先绑定手机号和微信号");
        }
        if (mData.getAsJsonObject("withdraw").get("require_follow").getAsBoolean() && !u.followed) {
            return err(70, "请先关注公众号");
        }
        String originId = p.get("origin_id");
        Withdrawal w = new Withdrawal();
        if ("1".equals(p.get("origin_type"))) {
            JsonObject t = mData.getAsJsonObject("newcomer_task");
            if (!str(t, "_id").equals(originId)) {
                return err(2, "任务不存在");
            }
            if (u.newcomerCharged) {
                return err(20, "新手红包已领取");
            }
            if (!newcomerDone(u)) {
                return err(11, "新手任务未完成");
            }
            u.newcomerCharged = true;
            w.cny = str(t, "reward_yuan");
        } else {
            JsonObject tier = null;
            for (String kind : new String[]{"normal", "active"}) {
                for (JsonElement e : mData.getAsJsonObject("withdraw").getAsJsonArray(kind)) {
                    tier = str(e.getAsJsonObject(), "origin_id").equals(originId) ? e.getAsJsonObject() : tier;
                }
            }
            if (tier == null) {
                return err(2, "提现金额不存在");
            }
            int refusal = tierRefusal(u, tier);
            if (refusal != 0) {
                return err(refusal, refusal == 10 ? "金币不足" : "该提现金额暂不可用");
            }
            w.amount = tier.get("cash_limit").getAsInt();
            w.cny = str(tier, "cash_limit_cny");
            u.balance -= w.amount;
            u.usedTiers.add(originId);
        }
        w.userId = u.id;
        w.originId = originId;
        w.time = System.currentTimeMillis();
        mWithdrawals.add(w);
        message(u, "提现申请已提交", "你的" + w.cny + "元提现申请已提交，审核通过后将发放到微信。");
        return ok();
    }

    private Reply withdrawList(User u) {
        JsonArray list = new JsonArray();
        String[] shows = {"审核中", "已到账", "已拒绝"};
        for (int i = mWithdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = mWithdrawals.get(i);
            if (w.userId.equals(u.id)) {
                JsonObject row = new JsonObject();
                row.addProperty("pay_channel_show", "微信");
                row.addProperty("amount", text(w.amount));
                row.addProperty("amount_show", w.cny);
                row.addProperty("time", time(w.time));
                row.addProperty("status_show", shows[w.status]);
                list.add(row);
            }
        }
        return ok().add("list", list);
    }

    // ---- messages ----

    private void message(User u, String title, String content) {
        Msg m = new Msg();
        m.id = String.valueOf(mNextSeq++);
        m.userId = u.id;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        mBox.add(m);
    }

    private Reply myboxList(User u) {
        JsonArray list = new JsonArray();
        for (int i = mBox.size() - 1; i >= 0; i--) {
            Msg m = mBox.get(i);
            if (m.userId.equals(u.id) && !m.deleted) {
                list.add(messageRow(m.id, m.title, m.content, time(m.time), m.status));
            }
        }
        return ok().add("list", list);
    }

    private static JsonObject messageRow(String id, String title, String content, String time, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("_id", id);
        row.addProperty("title", title);
        row.addProperty("content", content);
        row.addProperty("time", time);
        row.addProperty("status", status);
        return row;
    }

    private Reply announceList(User u) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : mData.getAsJsonArray("announcements")) {
            all.add(e.getAsJsonObject());
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "time").compareTo(str(a, "time"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject a : all) {
            list.add(messageRow(str(a, "_id"), str(a, "title"), str(a, "content"), str(a, "time"),
                    u.readAnnounces.contains(str(a, "_id")) ? 2 : 1));
        }
        return ok().add("list", list);
    }

    private boolean announced(String id) {
        for (JsonElement e : mData.getAsJsonArray("announcements")) {
            if (str(e.getAsJsonObject(), "_id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private Msg boxMessage(User u, String id) {
        for (Msg m : mBox) {
            if (m.id.equals(id) && m.userId.equals(u.id) && !m.deleted) {
                return m;
            }
        }
        return null;
    }

    private Reply read(User u, String id) {
        Msg m = boxMessage(u, id);
        if (m != null) {
            m.status = 2;
        } else if (announced(id)) {
            u.readAnnounces.add(id);
        } else {
            return err(2, "消息不存在");
        }
        return ok();
    }

    private Reply answer(User u, Map<String, String> p) {
        String id = p.get("msg_id");
        String content = p.get("content");
        boolean exists = "2".equals(p.get("type")) ? announced(id) : boxMessage(u, id) != null;
        if (!exists) {
            return err(2, "消息不存在");
        }
        if (empty(content) || content.trim().isEmpty() || content.length() > 500) {
            return err(1, "反馈内容不能为空且不超过500字");
        }
        mAnswers.add(new String[]{u.id, id, p.get("type"), content, time(System.currentTimeMillis())});
        return ok();
    }

    // ---- outside hosts: TT surveys, ZY points, news pages ----

    private JsonObject surveys(Map<String, String> p) {
        JsonObject tt = mData.getAsJsonObject("tt");
        JsonArray list = new JsonArray();
        boolean known = str(tt, "e").equals(p.get("e"));
        if (known) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy/M/d H:mm:ss");
            for (JsonElement e : tt.getAsJsonArray("surveys")) {
                try {
                    if (f.parse(str(e.getAsJsonObject(), "LiveDate")).getTime() > System.currentTimeMillis()) {
                        list.add(e);
                    }
                } catch (java.text.ParseException ignored) {
                    // a survey without a valid end date is not live
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("Success", known);
        result.addProperty("Message", known ? "" : "unknown operation");
        result.addProperty("TotalCount", list.size());
        JsonObject r = new JsonObject();
        r.add("Result", result);
        r.add("Surveys", list);
        return r;
    }

    /** MSG names the user (its id, or a JSON object with "userid"); the answer is that user's points. */
    private JsonObject zyPoints(String msg) {
        String id = msg == null ? "" : msg.trim();
        if (id.startsWith("{")) {
            JsonObject o = JsonParser.parseString(id).getAsJsonObject();
            id = o.has("userid") ? o.get("userid").getAsString() : "";
        }
        User u = mUsers.get(id);
        JsonObject r = new JsonObject();
        r.addProperty("code", u == null ? 1 : 0);
        r.addProperty("msg", u == null ? "用户不存在" : "success");
        r.addProperty("userid", id);
        r.addProperty("points", u == null ? 0 : u.balance);
        return r;
    }

    /** news/ (or news/channel) lists the articles; news/article?id=N shows one. */
    private Object news(String path, Map<String, String> p) {
        JsonArray articles = mData.getAsJsonObject("news").getAsJsonArray("articles");
        if (path.equals("news/article")) {
            for (JsonElement e : articles) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "id").equals(p.get("id"))) {
                    return html(str(a, "title"), "<article data-id=\"" + esc(str(a, "id")) + "\"><h1>" + esc(str(a, "title"))
                            + "</h1><p>" + esc(str(a, "body")) + "</p></article><a href=\"" + mUrl + "news/\">返回</a>");
                }
            }
            return null;
        }
        StringBuilder sb = new StringBuilder("<ul>");
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            sb.append("<li><a href=\"").append(mUrl).append("news/article?id=").append(esc(str(a, "id"))).append("\">")
                    .append(esc(str(a, "title"))).append("</a></li>");
        }
        return html("资讯", sb.append("</ul>").toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- signature ----

    /** The request's sign against SignHelper's: HMAC-SHA1 (lower-case hex) of the URL-encoded base string. */
    private boolean signed(String prefix, Map<String, String> p, User u, String... keys) {
        TreeMap<String, String> m = new TreeMap<>();
        for (String k : keys) {
            m.put(k, p.get(k));
        }
        m.put("unionid", u.unionid);
        StringBuilder sb = new StringBuilder(prefix);
        for (Map.Entry<String, String> e : m.entrySet()) {
            sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(mData.get("sign_key").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(URLEncoder.encode(sb.toString(), "UTF-8").getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equals(p.get("sign"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply signError() {
        return err(3, "签名错误");
    }

    // ---- small helpers ----

    private static Reply ok() {
        return new Reply(0, "success");
    }

    private static Reply err(int errno, String errmsg) {
        return new Reply(errno, errmsg);
    }

    /** A response envelope {errno, errmsg, ...} built by chained puts. */
    static final class Reply {
        final JsonObject json = new JsonObject();

        Reply(int errno, String errmsg) {
            json.addProperty("errno", errno);
            json.addProperty("errmsg", errmsg);
        }

        int errno() {
            return json.get("errno").getAsInt();
        }

        Reply put(String key, Object value) {
            if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else {
                json.addProperty(key, value == null ? null : String.valueOf(value));
            }
            return this;
        }

        Reply add(String key, JsonElement value) {
            json.add(key, value);
            return this;
        }
    }

    private static Reply merge(Reply r, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String text(int n) {
        return String.valueOf(n);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String or(String s, String fallback) {
        return s == null ? fallback : s;
    }

    private static String randomText(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    private static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long weekStart() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart());
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTimeInMillis();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");

    /** Text parts go into p, parts with a filename into files, in order; nested types are not opened. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> p, List<byte[]> files) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) {
            return;
        }
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(data, delim, start);
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String disposition = "";
            for (String line : new String(data, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(data, headEnd + 4, content, 0, content.length);
            Matcher name = NAME.matcher(disposition);
            if (FILENAME.matcher(disposition).find()) {
                files.add(content);
            } else if (name.find()) {
                p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
