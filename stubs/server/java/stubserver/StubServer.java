/*
 * Server stand-in, part of stubs/server (not the app): one small HTTP server on a loopback port in
 * place of everything the app talks to over HTTP that cannot be had here: the app's own server
 * (form posts under /v2app/..., answered in the envelope {"rc","rd","model"}, and the two
 * server-sent-event streams), the video-parse service (/api/video/parse), the Aliyun OSS endpoint
 * (put and multipart uploads, path style /bucket/key), the speech-token URL (/nui/token) and the
 * app's web pages (/h5/..., plain pages naming what they are).
 * Set the system property api.base.url to baseUrl() and app.api.ApiConfig points the app here.
 * State lives in memory (State); text a language model would write is computed from the request
 * (Texts); speech and media come from espeak-ng and ffmpeg (Media).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.State.User;

import static stubserver.State.obj;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Front front;
    private final State state = new State();
    private final Path dir;
    private final Random random = new Random();
    private final Map<String, Api> api = new HashMap<>();

    /** One app-server call: the model of a success, or Fail for an answer with another rc. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** An answer with an rc other than "0" (and, for a few codes the app reads, a model). */
    static final class Fail extends RuntimeException {
        final String rc;
        final Object model;

        Fail(String rc, String rd) {
            this(rc, rd, null);
        }

        Fail(String rc, String rd, Object model) {
            super(rd);
            this.rc = rc;
            this.model = model;
        }
    }

    private StubServer(int port) throws IOException {
        dir = Files.createTempDirectory("stubserver");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        routes();
        http.start();
        front = new Front(port, http.getAddress().getPort(), this::oss);
    }

    /** Binds the loopback address (127.0.0.1) on a free port and starts serving. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /**
     * http://localhost:PORT. A host name rather than 127.0.0.1: with an IP literal end point the
     * Aliyun OSS SDK 2.9.5 sends a null Host header (unless ClientConfiguration sets one), which
     * OkHttp refuses, so every upload would fail.
     */
    public String baseUrl() {
        return "http://localhost:" + front.port();
    }

    public State state() {
        return state;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
    }

    /** Starts the server on the given port (default 8080) and prints its URL. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ====== requests ======

    /** One request: its form (url-encoded, or the JSON the stream calls post) merged with the query. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final String query;
        final byte[] body;
        final Map<String, Object> f = new HashMap<>();
        final String base;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? ex.getLocalAddress().getHostString() : host);
            parseForm(query);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            boolean call = path.startsWith("/v2app/") || path.startsWith("/api/") || path.startsWith("/nui/");
            if (!call || type.startsWith("image") || type.startsWith("audio")) {
                return;
            }
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    f.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v);
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            }
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                try {
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    f.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    // not a form field: left out
                }
            }
        }

        /** The field as text, "" when absent. */
        String p(String k) {
            Object v = f.get(k);
            return v == null ? "" : v.toString();
        }

        int i(String k, int dflt) {
            try {
                return (int) Double.parseDouble(p(k));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        String abs(String path) {
            return path.startsWith("/") ? base + path : path;
        }
    }

    /** Calls being answered, and when the last one ended (tests wait for a quiet server between them). */
    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered;

    /** True when no call is being answered and none ended in the last ms milliseconds. */
    public boolean quietFor(long ms) {
        return answering.get() == 0 && System.currentTimeMillis() - lastAnswered >= ms;
    }

    private void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            Req r = new Req(ex);
            Api a = api.get(r.path);
            if (a != null) {
                Object model;
                synchronized (state) {
                    try {
                        model = a.call(r);
                    } catch (Fail fail) {
                        json(ex, 200, obj("rc", fail.rc, "rd", fail.getMessage(), "model", fail.model), r.base);
                        return;
                    }
                }
                if (!(model instanceof Sent)) {
                    json(ex, 200, obj("rc", "0", "rd", "成功", "model", model), r.base);
                }
            } else if (r.path.equals("/v2app/gpt/text/aiwrite") || r.path.equals("/v2app/gpt/chatinfo/sendmsgv2")) {
                stream(r);
            } else if (r.path.equals("/api/video/parse")) {
                json(ex, 200, parseVideo(r), r.base);
            } else if (r.path.equals("/nui/token")) {
                json(ex, 200, obj("rc", "0", "rd", "成功", "model", nuiToken()), r.base);
            } else if (r.path.startsWith("/h5/")) {
                page(r);
            } else if (r.path.startsWith("/v2app/")) {
                json(ex, 404, obj("rc", "404", "rd", "no such call: " + r.path), r.base);
            } else {
                files(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = ("server error: " + e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    /** Marks a call that wrote its own answer (raw bytes rather than the envelope). */
    static final class Sent {
    }

    private void json(HttpExchange ex, int status, Object answer, String base) throws IOException {
        String text = GSON.toJson(clean(answer)).replace("\"/media/", "\"" + base + "/media/")
                .replace("\"/files/", "\"" + base + "/files/");
        send(ex, status, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    /** The value without the server's own bookkeeping (map keys starting with "_"). */
    private static Object clean(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!e.getKey().toString().startsWith("_")) {
                    out.put(e.getKey().toString(), clean(e.getValue()));
                }
            }
            return out;
        }
        if (v instanceof List) {
            return ((List<?>) v).stream().map(StubServer::clean).collect(Collectors.toList());
        }
        return v;
    }

    private void on(String path, Api a) {
        api.put("/v2app/" + path, a);
    }

    private User user(Req r) {
        return r.p("uid").isEmpty() ? null : state.users.get(r.p("uid"));
    }

    private User needUser(Req r) {
        User u = user(r);
        if (u == null) {
            throw new Fail("1201", "请先登录");
        }
        return u;
    }

    /** Who owns what a device may make without signing in: the user, else the device. */
    private String owner(Req r) {
        User u = user(r);
        if (u != null) {
            return u.uid;
        }
        if (r.p("did").isEmpty()) {
            throw new Fail("1201", "该设备无法识别，请登录后再操作");
        }
        return "d:" + r.p("did");
    }

    /** The page the request asks for (page, rows), in the app's paging shape. */
    static Map<String, Object> page(List<?> all, Req r) {
        int size = r.i("rows", 20) <= 0 ? 20 : r.i("rows", 20);
        int at = Math.max(1, r.i("page", 1));
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = (at - 1) * size;
        List<?> list = from < total ? new ArrayList<>(all.subList(from, Math.min(total, from + size))) : new ArrayList<>();
        return obj("curpage", at, "total", total, "pages", pages, "firstPage", at == 1, "lastPage", at >= pages, "list", list);
    }

    private static List<Map<String, Object>> mine(Map<String, Map<String, Object>> all, String owner, Comparator<Map<String, Object>> order) {
        return all.values().stream().filter(m -> owner.equals(m.get("_owner"))).sorted(order).collect(Collectors.toList());
    }

    private static Comparator<Map<String, Object>> newest(String key) {
        return Comparator.comparing((Map<String, Object> m) -> ((Number) m.get(key)).longValue()).reversed();
    }

    private void routes() {
        accountRoutes();
        configRoutes();
        workRoutes();
        dubRoutes();
        chatRoutes();
        textRoutes();
        vipRoutes();
        incomeRoutes();
        reportRoutes();
        uploadRoutes();
    }

    // ====== account: devices, sign-in, profile ======

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private void accountRoutes() {
        on("config/getdeviceinfo", r -> {
            String key = !r.p("adrdid").isEmpty() ? r.p("adrdid") : !r.p("oaid").isEmpty() ? r.p("oaid") : r.p("mac");
            String did = key.isEmpty() ? state.next("d") : state.devices.computeIfAbsent(key, k -> state.next("d"));
            return obj("did", did);
        });
        on("user/getimgcode", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            state.captchas.put(r.p("key"), code);
            send(r.ex, 200, "image/png", Media.captcha(code, random.nextLong()));
            return new Sent();
        });
        on("user/sendsmscode", r -> {
            String phone = r.p("phone");
            if (!PHONE.matcher(phone).matches()) {
                throw new Fail("1001", "手机号格式有误");
            }
            if (!r.p("imgcode").isEmpty() && !r.p("imgcode").equals(state.captchas.get(phone))) {
                throw new Fail("1302", "图形验证码错误");
            }
            User other = state.userByPhone(phone);
            if ("2".equals(r.p("opsrc")) && other != null && other != user(r)) {
                throw new Fail("1303", "该手机号已绑定其他账号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            state.smsCodes.put(phone, code);
            System.out.println("[stubserver] SMS code for " + phone + ": " + code);
            return null;
        });
        on("user/smslogin", r -> {
            String phone = r.p("phone");
            if (r.p("smscode").isEmpty() || !r.p("smscode").equals(state.smsCodes.get(phone))) {
                throw new Fail("1301", "验证码错误");
            }
            state.smsCodes.remove(phone);
            return phoneLogin(r, phone);
        });
        on("user/thirdlogin", r -> {
            String phone = state.carrierTokens.remove(r.p("accesstoken"));
            if (phone == null) {
                throw new Fail("1304", "一键登录认证失败，请使用验证码登录");
            }
            return phoneLogin(r, phone);
        });
        on("user/wechatlogin", r -> {
            if (r.p("code").isEmpty()) {
                throw new Fail("1305", "微信授权失败");
            }
            String openid = "o" + md5(r.p("code")).substring(0, 27);
            User other = state.userByOpenId(openid);
            if ("1".equals(r.p("isbind"))) {
                User u = needUser(r);
                if (other != null && other != u) {
                    throw new Fail("1306", "该微信已绑定其他账号");
                }
                u.wechatopenid = openid;
                return loginModel(u, r);
            }
            User u = other;
            if (u == null) {
                u = state.newUser();
                u.wechatopenid = openid;
                u.nickname = "微信用户" + u.id;
            }
            return loginModel(u, r);
        });
        on("user/login", r -> {
            User u = needUser(r);
            state.events.add(obj("event", "login", "uid", u.uid, "active", r.p("active"), "time", State.time(System.currentTimeMillis())));
            return loginModel(u, r);
        });
        on("user/getuserrich", r -> {
            Map<String, Object> rich = rich(needUser(r));
            return obj("viptype", rich.get("viptype"), "viptime", rich.get("viptime"), "jbcashrmb", rich.get("jbcashrmb"));
        });
        on("user/updateuserinfo", r -> {
            User u = needUser(r);
            if (!r.p("nickname").isEmpty()) {
                u.nickname = r.p("nickname");
            }
            if (!r.p("avatar").isEmpty()) {
                u.avatar = r.p("avatar");
            }
            return null;
        });
        on("user/logoff", r -> {
            state.users.remove(needUser(r).uid);
            return null;
        });
        on("user/bindpid", r -> {
            User u = needUser(r);
            if (!u.parentid.isEmpty()) {
                throw new Fail("1501", "您已绑定邀请人", obj("parentid", u.parentid));
            }
            User parent = state.userById(r.p("parentid"));
            if (parent == null) {
                throw new Fail("1502", "邀请码有误");
            }
            if (parent == u) {
                throw new Fail("1503", "不能绑定自己");
            }
            if (u.uid.equals(parent.parentid)) {
                throw new Fail("1504", "不能相互绑定");
            }
            u.parentid = parent.uid;
            return obj("parentid", parent.uid);
        });
        on("user/exchangevip", r -> {
            User u = needUser(r);
            if (!r.p("id").isEmpty() && !r.p("id").equals(String.valueOf(u.id))) {
                throw new Fail("1001", "用户信息不符");
            }
            Map<String, Object> key = state.cardKeys.get(r.p("keyno").trim());
            if (key == null) {
                throw new Fail("1801", "卡密不存在");
            }
            if (key.get("usedBy") != null) {
                throw new Fail("1802", "卡密已被使用");
            }
            state.grantVip(u, (String) key.get("viptype"), (Integer) key.get("days"));
            key.put("usedBy", u.uid);
            return null;
        });
        on("user/recordoperation", r -> {
            User u = user(r);
            if (u != null) {
                u.freecount = Math.max(0, u.freecount - r.i("jb", 0));
            }
            state.events.add(obj("event", "operation", "owner", owner(r), "jb", r.p("jb"), "operdesp", r.p("operdesp"),
                    "operdata", r.p("operdata"), "time", State.time(System.currentTimeMillis())));
            return true;
        });
        on("user/submitinterest", r -> {
            User u = user(r);
            if (u != null) {
                u.labels.clear();
                for (String id : r.p("labelid").split(",")) {
                    if (!id.isBlank()) {
                        u.labels.add(id.trim());
                    }
                }
            }
            state.events.add(obj("event", "interest", "did", r.p("did"), "labelid", r.p("labelid")));
            return null;
        });
        on("user/getinterest", r -> {
            // type "1": one flat list of tags (the screen's tag grid), each with its category
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String[] t : State.INTEREST_SEED) {
                for (String l : t[2].split("\\|")) {
                    tags.add(obj("cattype", t[0], "catname", t[1], "labelid", l.split(":")[0], "labelname", l.split(":")[1]));
                }
            }
            return obj("type", "1", "list", tags);
        });
        on("user/collectuser", r -> event(r, "collectuser"));
    }

    private Object event(Req r, String name) {
        state.events.add(obj("event", name, "fields", new HashMap<>(r.f), "time", State.time(System.currentTimeMillis())));
        return null;
    }

    /** Sign-in or phone binding with a verified phone number. */
    private Object phoneLogin(Req r, String phone) {
        User other = state.userByPhone(phone);
        if ("1".equals(r.p("isbind"))) {
            User u = needUser(r);
            if (other != null && other != u) {
                throw new Fail("1303", "该手机号已绑定其他账号");
            }
            u.phone = phone;
            return loginModel(u, r);
        }
        User u = other;
        if (u == null) {
            u = state.newUser();
            u.phone = phone;
        }
        return loginModel(u, r);
    }

    private Map<String, Object> loginModel(User u, Req r) {
        if (!r.p("did").isEmpty()) {
            u.did = r.p("did");
        }
        Map<String, Object> info = obj("id", u.id, "uid", u.uid, "did", u.did, "isnew", u.isnew ? "1" : "0",
                "agent", u.agent, "avatar", u.avatar, "nickname", u.nickname, "mobile", u.phone, "ctime", State.time(u.ctime),
                // "0" stands for no WeChat bound (UserInfoActivity and WithdrawActivity read it so)
                "wechatopenid", u.wechatopenid.isEmpty() ? "0" : u.wechatopenid, "freecount", u.freecount);
        u.isnew = false;
        return obj("userinfo", info, "userrich", rich(u));
    }

    private Map<String, Object> rich(User u) {
        String vip = u.vip();
        long sons = state.users.values().stream().filter(s -> u.uid.equals(s.parentid)).count();
        return obj("viptype", vip, "viptime", "0".equals(vip) || "4".equals(vip) ? "" : State.time(u.vipUntil),
                "isvalidsvip", u.isvalidsvip, "sonnum", String.valueOf(sons), "jbcashrmb", money(u.cash),
                "jbcashingrmb", money(u.cashing), "jbcashedrmb", money(u.cashed));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ====== configuration ======

    private void configRoutes() {
        on("config/appbootup", r -> {
            Map<String, Object> cfg = obj("auditionnumber", state.auditionNumber, "companytype", "1", "invitationurl", r.abs("/invite"),
                    "issensitivecheck", state.sensitiveCheck, "kfurl", r.abs("/kf"), "maxWords", 5000, "opporegvalue", state.oppoRegValue, "opporeport", flag(state.oppoReport),
                    "qsyappid", state.qsyAppId, "qsyappsecret", state.qsyAppSecret, "qyid", "stub-kf", "speechvender", "aliyun",
                    "ttslimit", "5000", "tutorialurl", r.abs("/tutorial"),
                    "vipequityimg", GSON.toJson(obj("singleVipImg", r.abs("/media/cover/0.png"))),
                    "vivoreport", flag(state.vivoReport), "xiaomireport", flag(state.xiaomiReport));
            return obj("alyloginsec", "", "appcfg", GSON.toJson(cfg), "jbviplist", GSON.toJson(State.VIP_PLANS),
                    "ossbucket", "pysq", "ossendpoint", r.base + "/", "ossupdir", "upfile", "wxappid", "wxstub" + state.ossKeyId);
        });
        on("config/getwriteconfig", r -> obj("numwords", state.numwords, "tones", state.tones));
        on("config/checkversion", r -> {
            boolean older = !state.latestVersion.isEmpty() && compareVersions(r.p("ver"), state.latestVersion) < 0;
            return obj("uptype", older ? (state.forcedUpdate ? "2" : "1") : "0", "apkurl", older ? state.apkUrl : "",
                    "despimgurl", older ? "/media/cover/" + Math.abs(state.latestVersion.hashCode() % State.COVER_SEED.length) + ".png" : "");
        });
        on("config/getnui", r -> nuiToken());
        on("config/gettypes", r -> {
            if ("3".equals(r.p("type"))) {
                return State.LANGUAGES;
            }
            return smartInfo(state.smarts.values().iterator().next());
        });
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private Map<String, Object> nuiToken() {
        String token = md5(state.next("nui") + random.nextLong());
        state.nuiTokens.put(token, State.time(System.currentTimeMillis() + 86400000L));
        return obj("token", token, "appkey", "stub-nui-appkey");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    // ====== writing works ======

    private static final Map<String, String> TOOL_NAMES = Map.of("000001", "智能写作", "000002", "AI伪原创",
            "000003", "续写", "000004", "摘要提取", "000005", "关键字提取", "000006", "简繁体转换",
            "000009", "扩写", "000010", "缩写", "000013", "智能翻译");

    private void workRoutes() {
        on("works/savework", r -> {
            User u = needUser(r);
            String physiid = r.p("physiid").trim();
            String cname = TOOL_NAMES.get(physiid);
            for (Map<String, Object> t : state.templates) {
                if (t.get("domainid").equals(physiid)) {
                    cname = (String) t.get("cname");
                }
            }
            String wkid = state.next("w");
            state.works.put(wkid, obj("wkid", wkid, "wkname", r.p("wkname"), "beforetext", r.p("beforetext"),
                    "aftertext", r.p("aftertext"), "physiid", physiid, "companytype", r.p("companytype"),
                    "cname", cname == null ? "写作" : cname, "utime", System.currentTimeMillis(), "_owner", u.uid));
            return wkid;
        });
        on("works/getworkpage", r -> {
            User u = needUser(r);
            String physiid = r.p("physiid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : mine(state.works, u.uid, newest("utime"))) {
                if (physiid.isEmpty() || "0".equals(physiid) || physiid.equals(w.get("physiid"))) {
                    list.add(obj("wkid", w.get("wkid"), "wkname", w.get("wkname"), "cname", w.get("cname"),
                            "physiid", w.get("physiid"), "utime", w.get("utime"), "wknum", ((String) w.get("aftertext")).length()));
                }
            }
            return page(list, r);
        });
        on("works/getworkinfo", r -> {
            Map<String, Object> w = work(r, r.p("wkid"));
            return obj("wkname", w.get("wkname"), "beforetext", w.get("beforetext"), "aftertext", w.get("aftertext"), "utime", w.get("utime"));
        });
        on("works/getworkdetails", r -> work(r, r.p("wkid")));
        on("works/updatework", r -> {
            if ("0".equals(r.p("status"))) {
                for (String id : ids(r)) {
                    state.works.remove(work(r, id).get("wkid"));
                }
                return null;
            }
            Map<String, Object> w = work(r, r.p("wkid"));
            if (!r.p("wkname").isEmpty()) {
                w.put("wkname", r.p("wkname"));
            }
            if (!r.p("aftertext").isEmpty()) {
                w.put("aftertext", r.p("aftertext"));
            }
            w.put("utime", System.currentTimeMillis());
            return null;
        });
    }

    /** wkid and the comma-separated wkids of a request, together. */
    private static List<String> ids(Req r) {
        List<String> ids = new ArrayList<>();
        for (String id : (r.p("wkid") + "," + r.p("wkids")).split(",")) {
            if (!id.isBlank() && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The owner's entry of the map by id, else Fail 1001 with "what 不存在". */
    private static Map<String, Object> owned(Map<String, Map<String, Object>> all, String id, String owner, String what) {
        Map<String, Object> m = all.get(id);
        if (m == null || !owner.equals(m.get("_owner"))) {
            throw new Fail("1001", what + "不存在");
        }
        return m;
    }

    private Map<String, Object> work(Req r, String wkid) {
        return owned(state.works, wkid, needUser(r).uid, "作品");
    }

    // ====== dub works and speech ======

    private static final String[] DUB_KEYS = {"wkname", "musicpath", "voicetext", "headpath", "voiceauthor", "speakercode",
            "zbid", "speechrate", "intonation", "bgname", "bgmusic", "textvolume", "bgvolume"};

    private void dubRoutes() {
        on("works/makeworks", r -> {
            String owner = owner(r);
            if (!r.p("make_works_request").startsWith("[")) {
                throw new Fail("1001", "作品参数有误");
            }
            List<Map<String, Object>> made = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.p("make_works_request")).getAsJsonArray()) {
                JsonObject req = e.getAsJsonObject();
                String old = text(req, "oldwkid");
                Map<String, Object> dub = state.dubs.get(old);
                if (!"1".equals(text(req, "isreedit")) || dub == null || !owner.equals(dub.get("_owner"))) {
                    dub = obj("wkid", state.next("t"), "_owner", owner);
                }
                for (String k : DUB_KEYS) {
                    dub.put(k, text(req, k));
                }
                dub.put("textdelaytime", intOf(text(req, "textdelaytime")));
                dub.put("bgdelaytime", intOf(text(req, "bgdelaytime")));
                dub.put("exttype", text(req, "wktype"));
                dub.put("audioutime", System.currentTimeMillis());
                state.dubs.put((String) dub.get("wkid"), dub);
                made.add(obj("wkid", dub.get("wkid")));
            }
            return made;
        });
        on("works/works", r -> page(mine(state.dubs, owner(r), newest("audioutime")), r));
        on("works/updateworks", r -> {
            String owner = owner(r);
            for (String id : "0".equals(r.p("status")) ? ids(r) : List.of(r.p("wkid"))) {
                Map<String, Object> dub = owned(state.dubs, id, owner, "作品");
                if ("0".equals(r.p("status"))) {
                    state.dubs.remove(id);
                } else if (!r.p("wkname").isEmpty()) {
                    dub.put("wkname", r.p("wkname"));
                }
            }
            return obj();
        });
        on("works/resynthesizeworks", r -> {
            Map<String, Object> dub = owned(state.dubs, r.p("wkid"), owner(r), "作品");
            String url = speak((String) dub.get("voicetext"), (String) dub.get("zbid"), intOf(dub.get("speechrate")),
                    intOf(dub.get("intonation")), 50);
            dub.put("musicpath", r.abs(url));
            dub.put("audioutime", System.currentTimeMillis());
            return dub;
        });
        on("tts/defaultspeaker", r -> obj("defaultTtszhuboList", state.speakers.subList(0, 4)));
        on("tts/getspeakertags", r -> state.speakers.stream().map(s -> obj("cattype", s.get("cattype"), "catname", s.get("catname")))
                .distinct().collect(Collectors.toList()));
        on("tts/speakertypes", r -> {
            List<Map<String, Object>> list = state.speakers.stream()
                    .filter(s -> r.p("cattype").isEmpty() || r.p("cattype").equals(s.get("cattype")))
                    .filter(s -> r.p("keyword").isEmpty() || ((String) s.get("speakername")).contains(r.p("keyword")))
                    .collect(Collectors.toList());
            return obj("cattype", r.p("cattype"), "zbid", r.p("zbid"), "page", page(list, r));
        });
        on("tts/synthesizevoice", r -> {
            owner(r);
            if (r.p("text").isBlank()) {
                throw new Fail("1704", "文本为空");
            }
            String name = md5(r.p("zbid") + "|" + r.p("speed") + "|" + r.p("pitch") + "|" + r.p("volume") + "|" + r.p("text"));
            boolean cached = state.files.containsKey("/files/tts/" + name + ".mp3");
            String url = speak(r.p("text"), r.p("zbid"), r.i("speed", 0), r.i("pitch", 0), r.i("volume", 50));
            double seconds = Media.duration(state.files.get(url).file);
            return obj("audionum", 1, "audiourl", url, "ttsetime", State.time(System.currentTimeMillis()),
                    "ttstime", (int) Math.max(1, Math.ceil(seconds)), "audiodata", null, "iscache", cached ? "1" : "0");
        });
        on("tts/convertmp3", r -> {
            State.Stored audio = stored(r.p("ossUrl"));
            String text = spokenText(r.p("ossUrl"), audio);
            String id = state.next("a");
            Map<String, Object> task = obj("_polls", 0, "_ready", 2, "processState", "2", "processText", "", "fileUrl", "");
            if (text == null) {
                task.put("processState", "3");
                task.put("processText", "音频无法识别");
            } else if ("4".equals(r.p("sourceType"))) {
                String srt = Texts.srt(text, Media.duration(audio.file));
                Path file = dir.resolve(id + ".srt");
                Files.writeString(file, srt);
                state.files.put("/files/srt/" + id + ".srt", new State.Stored(file, "application/x-subrip;charset=utf-8"));
                task.put("fileUrl", r.abs("/files/srt/" + id + ".srt"));
                task.put("processText", srt);
            } else {
                task.put("processText", text);
            }
            state.tasks.put(id, task);
            return id;
        });
        on("tts/queryasync", r -> {
            Map<String, Object> task = state.tasks.get(r.p("asyncId"));
            if (task == null) {
                throw new Fail("1001", "任务不存在");
            }
            int polls = (Integer) task.get("_polls") + 1;
            task.put("_polls", polls);
            if (polls < (Integer) task.get("_ready")) {
                return obj("processState", "0", "processText", "", "fileUrl", "");
            }
            return task;
        });
        on("tts/converturl", r -> {
            State.Stored audio = stored(r.p("ossUrl"));
            String id = state.next("m");
            Path mp3 = dir.resolve(id + ".mp3");
            Media.toMp3(audio.file, mp3);
            String text = spokenText(r.p("ossUrl"), audio);
            if (text != null) {
                state.spoken.put(sha1(Files.readAllBytes(mp3)), text);
            }
            state.files.put("/files/audio/" + id + ".mp3", new State.Stored(mp3, "audio/mpeg"));
            return r.abs("/files/audio/" + id + ".mp3");
        });
        on("tts/bgmusiclist", r -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (int i = 0; i < State.MUSIC_SEED.length; i++) {
                String[] m = State.MUSIC_SEED[i];
                if (!r.p("bgtype").isEmpty() && !r.p("bgtype").equals(m[0])) {
                    continue;
                }
                Map<String, Object> g = groups.computeIfAbsent(m[1], k -> obj("catsubname", k, "bgmusicList", new ArrayList<>()));
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) g.get("bgmusicList");
                list.add(obj("bgname", m[2], "bgmusicurl", "/media/music/" + i + ".mp3", "bgtimelen", Integer.parseInt(m[4]) * 1000)); // in ms, as the app formats it
            }
            return new ArrayList<>(groups.values());
        });
    }

    private static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int intOf(Object v) {
        try {
            return (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Speech of the text in the speaker's voice, stored (once per text and setting); its path. */
    private String speak(String text, String zbid, int speed, int pitch, int volume) throws IOException {
        String voice = "cmn";
        for (Map<String, Object> s : state.speakers) {
            if (s.get("zbid").equals(zbid)) {
                voice = (String) s.get("vendorcode");
            }
        }
        String path = "/files/tts/" + md5(zbid + "|" + speed + "|" + pitch + "|" + volume + "|" + text) + ".mp3";
        if (!state.files.containsKey(path)) {
            Path mp3 = dir.resolve(path.substring(path.lastIndexOf('/') + 1));
            Media.speak(text, voice, speed, pitch, volume, mp3);
            state.spoken.put(sha1(Files.readAllBytes(mp3)), text);
            state.files.put(path, new State.Stored(mp3, "audio/mpeg"));
        }
        return path;
    }

    /** The file this server keeps at the URL's path (an upload, an OSS object, made speech). */
    private State.Stored stored(String url) {
        String path = url.isEmpty() ? "" : URI.create(url.replace(" ", "%20")).getPath();
        State.Stored s = state.files.get(path);
        if (s == null) {
            throw new Fail("1001", "音频不存在");
        }
        return s;
    }

    /** What is said in the audio: the text of the dub work it belongs to, or of speech made here (Recognize). */
    private String spokenText(String url, State.Stored audio) throws IOException {
        for (Map<String, Object> dub : state.dubs.values()) {
            if (url.equals(dub.get("musicpath"))) {
                return (String) dub.get("voicetext");
            }
        }
        return Recognize.text(state, audio.file);
    }

    // ====== chats and assistants ======

    private void chatRoutes() {
        // the user's own assistants (category, sub-category, assistants); the catalogue comes from searchaides
        on("gpt/chatinfo/getaidelist", r -> {
            User u = user(r);
            return categories(s -> u != null && u.uid.equals(s.get("_owner")));
        });
        on("gpt/chatinfo/searchaides", r -> {
            String kw = r.p("keyword");
            if (kw.isEmpty()) {
                // type "0": the whole catalogue in three levels, as getaidelist
                return obj("type", "0", "list", categories(s -> s.get("_owner") == null));
            }
            // type "1": the matches in two levels (sub-category, assistants)
            List<Object> list = new ArrayList<>();
            for (Object cat : categories(s -> s.get("_owner") == null && (((String) s.get("nickname")).contains(kw)
                    || ((String) s.get("catsubname")).contains(kw) || ((String) s.get("setdesc")).contains(kw)))) {
                list.addAll((List<?>) ((Map<?, ?>) cat).get("list"));
            }
            return obj("type", "1", "list", list);
        });
        on("gpt/chatinfo/getsmartlist", r -> state.smarts.values().stream().filter(s -> s.get("_owner") == null)
                .map(this::smartInfo).collect(Collectors.toList()));
        on("gpt/chatinfo/getsmartdetail", r -> smartInfo(smart(r.p("smartid"))));
        on("gpt/chatinfo/creategpt", r -> {
            User u = needUser(r);
            if (r.p("nickname").isBlank() || r.p("setdesc").isBlank()) {
                throw new Fail("1001", "请填写助手名称和设定");
            }
            String id = state.next("s");
            state.smarts.put(id, obj("smartid", id, "nickname", r.p("nickname"),
                    "avatar", r.p("avatar").isEmpty() ? "/media/avatar/" + id + ".png" : r.p("avatar"),
                    "setdesc", r.p("setdesc"), "startdesp", r.p("startdesp"), "problemlist", "[]", "cattype", "0",
                    "catname", "我的", "catsubtype", "0", "catsubname", "我创建的", "chatnum", 0, "_owner", u.uid));
            return id;
        });
        on("gpt/chatinfo/getcover", r -> {
            List<Object> covers = new ArrayList<>();
            for (int i = 0; i < State.COVER_SEED.length; i++) {
                String[] c = State.COVER_SEED[i].split(":");
                covers.add(obj("cname", c[0], "gender", c[1], "curl", "/media/cover/" + i + ".png"));
            }
            return page(covers, r);
        });
        on("gpt/text/getrandomtext", r -> {
            String[] roles = {"旅行规划师", "健身教练", "心理咨询师", "历史老师", "理财顾问", "诗人", "营养师", "程序员"};
            String[] traits = {"耐心细致", "幽默风趣", "严谨专业", "温柔体贴", "直率高效"};
            String[] ways = {"先提问再给建议", "用简单的例子讲道理", "回答分条列出", "每次回答不超过三句话"};
            return obj("desctext", "你是一名" + traits[random.nextInt(traits.length)] + "的" + roles[random.nextInt(roles.length)]
                    + "，" + ways[random.nextInt(ways.length)] + "。");
        });
        on("gpt/chatinfo/findexamples", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] e : State.EXAMPLE_SEED) {
                list.add(obj("descname", e[0], "desctext", e[1], "numwords", e[2], "tones", e[3]));
            }
            Collections.shuffle(list, random);
            return list.subList(0, Math.min(list.size(), Math.max(1, r.i("findnum", 5))));
        });
        on("gpt/chatinfo/createchat", r -> {
            User u = needUser(r);
            Map<String, Object> s = smart(r.p("oppositeid"));
            String chatid = state.next("c");
            Map<String, Object> chat = obj("chatid", chatid, "oppositeid", s.get("smartid"), "aitype", r.p("aitype"),
                    "aiavatar", s.get("avatar"), "ainickname", s.get("nickname"), "ismzsmart", s.get("_owner") == null ? "0" : "1",
                    "msg", s.get("startdesp"), "_owner", u.uid, "_utime", System.currentTimeMillis(), "_msgs", new ArrayList<>());
            state.chats.put(chatid, chat);
            s.put("chatnum", (Integer) s.get("chatnum") + 1);
            return obj("chatid", chatid, "oppositeid", s.get("smartid"), "aitype", r.p("aitype"),
                    "aiavatar", s.get("avatar"), "ainickname", s.get("nickname"));
        });
        on("gpt/chatinfo/deletechat", r -> {
            for (String id : r.p("chatid").split(",")) {
                if (!id.isBlank()) {
                    state.chats.remove(chat(r, id.trim()).get("chatid"));
                }
            }
            return r.p("chatid");
        });
        on("gpt/chatinfo/getchatlist", r -> {
            if (!r.p("chatid").isEmpty()) {
                long end = r.p("endtime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")
                        ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.p("endtime")).getTime() : Long.MAX_VALUE;
                // page 1 holds the newest messages; each page lists its messages oldest first
                List<Map<String, Object>> msgs = msgs(chat(r, r.p("chatid"))).stream()
                        .filter(m -> (Long) m.get("_time") <= end).collect(Collectors.toList());
                Collections.reverse(msgs);
                Map<String, Object> page = page(msgs, r);
                Collections.reverse((List<?>) page.get("list"));
                return page;
            }
            String kw = r.p("keyword");
            List<Map<String, Object>> list = mine(state.chats, needUser(r).uid, newest("_utime")).stream()
                    .filter(c -> kw.isEmpty() || ((String) c.get("ainickname")).contains(kw) || String.valueOf(c.get("msg")).contains(kw))
                    .collect(Collectors.toList());
            return page(list, r);
        });
        on("gpt/chatinfo/requestbymsgid", r -> {
            User u = needUser(r);
            for (Map<String, Object> c : mine(state.chats, u.uid, newest("_utime"))) {
                for (Map<String, Object> m : msgs(c)) {
                    if (m.get("msgid").equals(r.p("msgid"))) {
                        m.put("lastmsgtag", "1");
                        return true;
                    }
                }
            }
            throw new Fail("1001", "消息不存在");
        });
    }

    /** The assistants that pass the filter, as categories of sub-categories of assistants. */
    private List<Object> categories(java.util.function.Predicate<Map<String, Object>> keep) {
        Map<String, Map<String, Object>> cats = new LinkedHashMap<>();
        for (Map<String, Object> s : state.smarts.values()) {
            if (!keep.test(s)) {
                continue;
            }
            Map<String, Object> cat = cats.computeIfAbsent((String) s.get("catname"),
                    k -> obj("catname", k, "cattype", s.get("cattype"), "list", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> subs = (List<Map<String, Object>>) cat.get("list");
            Map<String, Object> sub = subs.stream().filter(x -> x.get("catsubname").equals(s.get("catsubname"))).findFirst().orElse(null);
            if (sub == null) {
                sub = obj("catname", s.get("catname"), "cattype", s.get("cattype"), "catsubname", s.get("catsubname"),
                        "catsubtype", s.get("catsubtype"), "list", new ArrayList<>());
                subs.add(sub);
            }
            @SuppressWarnings("unchecked")
            List<Object> aides = (List<Object>) sub.get("list");
            aides.add(aide(s));
        }
        return new ArrayList<>(cats.values());
    }

    private Map<String, Object> aide(Map<String, Object> s) {
        return obj("smartid", s.get("smartid"), "nickname", s.get("nickname"), "avatar", s.get("avatar"), "catname", s.get("catname"),
                "cattype", s.get("cattype"), "catsubname", s.get("catsubname"), "catsubtype", s.get("catsubtype"),
                "chatnum", s.get("chatnum"), "like", false, "list", new ArrayList<>());
    }

    private Map<String, Object> smartInfo(Map<String, Object> s) {
        return obj("smartid", s.get("smartid"), "nickname", s.get("nickname"), "avatar", s.get("avatar"),
                "setdesc", s.get("setdesc"), "startdesp", s.get("startdesp"), "problemlist", s.get("problemlist"));
    }

    private Map<String, Object> smart(String smartid) {
        Map<String, Object> s = state.smarts.get(smartid);
        if (s == null) {
            throw new Fail("1001", "助手不存在");
        }
        return s;
    }

    private Map<String, Object> chat(Req r, String chatid) {
        return owned(state.chats, chatid, needUser(r).uid, "对话");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> msgs(Map<String, Object> chat) {
        return (List<Map<String, Object>>) chat.get("_msgs");
    }

    private Map<String, Object> msg(Map<String, Object> chat, String sendmsgtype, String text) {
        long now = System.currentTimeMillis();
        return obj("msgid", state.next("g"), "chatid", chat.get("chatid"), "oppositeid", chat.get("oppositeid"),
                "sendmsgtype", sendmsgtype, "msgtype", "1", "msgtext", text, "lastmsgtag", "0", "ctime", State.time(now), "_time", now);
    }

    // ====== the two streams (server-sent events) ======

    /**
     * aiwrite and sendmsgv2: each event's data is the envelope with a StreamResponse model
     * {msgid, answercompanytype, is_end, text}; the answer comes in small pieces, the last
     * piece has is_end true. Errors come as one event with their rc; rc 1901 is the content block.
     */
    private void stream(Req r) throws IOException {
        String rc = "0";
        String rd = "成功";
        String answer;
        String msgid;
        synchronized (state) {
            try {
                String[] made = r.path.endsWith("aiwrite") ? write(r) : answerChat(r);
                msgid = made[0];
                answer = made[1];
                if (msgid == null) {
                    rc = "1901";
                    rd = answer;
                }
            } catch (Fail fail) {
                rc = fail.rc;
                rd = fail.getMessage();
                msgid = "";
                answer = "";
            }
        }
        r.ex.getResponseHeaders().set("Content-Type", "text/event-stream;charset=utf-8");
        r.ex.sendResponseHeaders(200, 0);
        OutputStream out = r.ex.getResponseBody();
        String company = r.p("companytype").isEmpty() ? "stub" : r.p("companytype");
        // a blocked chat question gets an empty answer (the chat page reports that as a sensitive word)
        boolean blockedChat = "1901".equals(rc) && r.path.endsWith("sendmsgv2");
        List<String> pieces = new ArrayList<>("0".equals(rc) ? Texts.chunks(answer) : blockedChat ? List.of() : List.of(rd));
        pieces.add(null);
        for (String piece : pieces) {
            Map<String, Object> model = obj("msgid", msgid, "answercompanytype", company, "is_end", piece == null,
                    "text", piece == null ? "" : piece);
            out.write(("data: " + GSON.toJson(obj("rc", rc, "rd", rd, "model", model)) + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** {msgid, text}, or {null, reason} when the text holds a banned word. */
    private String[] write(Req r) {
        String text = r.p("text");
        if (text.isBlank()) {
            throw new Fail("1001", "请输入内容");
        }
        List<Map<String, Object>> hits = Texts.findWords(text, State.SYSTEM_WORDS.subList(0, 7), 0);
        if (!hits.isEmpty()) {
            return new String[]{null, "内容包含敏感词「" + hits.get(0).get("Keyword") + "」，请修改后重试"};
        }
        for (Map<String, Object> t : state.templates) {
            if (t.get("domainid").equals(r.p("domainid").trim())) {
                t.put("chatnum", (Integer) t.get("chatnum") + 1);
            }
        }
        return new String[]{state.next("g"), Texts.tool(r.p("domainid"), text, r.p("strength"))};
    }

    private String[] answerChat(Req r) {
        Map<String, Object> chat = chat(r, r.p("chatid"));
        String question = "";
        Object history = r.f.get("comMessages");
        JsonArray messages = history instanceof JsonArray ? (JsonArray) history
                : history == null || history.toString().isEmpty() ? new JsonArray() : JsonParser.parseString(history.toString()).getAsJsonArray();
        for (JsonElement m : messages) {
            JsonObject o = m.getAsJsonObject();
            if ("user".equals(text(o, "role"))) {
                question = text(o, "content");
            }
        }
        List<Map<String, Object>> msgs = msgs(chat);
        Map<String, Object> reload = msgs.stream().filter(m -> m.get("msgid").equals(r.p("reloadmsgid"))).findFirst().orElse(null);
        if (reload != null) {
            int at = msgs.indexOf(reload);
            question = at > 0 ? (String) msgs.get(at - 1).get("msgtext") : question;
        }
        if (question.isBlank()) {
            throw new Fail("1001", "请输入问题");
        }
        List<Map<String, Object>> hits = Texts.findWords(question, State.SYSTEM_WORDS.subList(0, 7), 0);
        if (!hits.isEmpty()) {
            return new String[]{null, "您的提问包含敏感词「" + hits.get(0).get("Keyword") + "」"};
        }
        String answer = Texts.chatAnswer((String) chat.get("ainickname"), question, messages.size() / 2 + 1);
        if (reload != null) {
            reload.put("msgtext", answer);
        } else {
            msgs.add(msg(chat, "2", question));
            reload = msg(chat, "1", answer);
            msgs.add(reload);
        }
        chat.put("msg", answer.length() > 30 ? answer.substring(0, 30) : answer);
        chat.put("_utime", System.currentTimeMillis());
        return new String[]{(String) reload.get("msgid"), answer};
    }

    // ====== text tools and templates ======

    private void textRoutes() {
        on("gpt/text/checksensitive", r -> {
            String text = r.p("text");
            String type = r.p("type");
            List<Map<String, Object>> hits = new ArrayList<>();
            if (type.isEmpty() || type.contains("0")) {
                hits.addAll(Texts.findWords(text, State.SYSTEM_WORDS, 0));
            }
            User u = user(r);
            if (type.contains("1") && u != null) {
                hits.addAll(Texts.findWords(text, state.customWords.getOrDefault(u.uid, List.of()), 1));
            }
            return hits;
        });
        on("gpt/text/submitcheck", r -> {
            state.checks.add(obj("owner", owner(r), "physiid", r.p("physiid"), "beforetext", r.p("beforetext"),
                    "aftertext", r.p("aftertext"), "ztype", r.p("ztype"), "companytype", r.p("companytype")));
            return null;
        });
        on("gpt/text/getanswers", r -> state.answerSources);
        on("gpt/text/comparetext", r -> Texts.diffHtml(r.p("altbe"), r.p("altaf")));
        on("gpt/text/getaichannels", r -> {
            Map<String, Map<String, Object>> cats = new LinkedHashMap<>();
            for (Map<String, Object> t : state.templates) {
                Map<String, Object> cat = cats.computeIfAbsent((String) t.get("catname"),
                        k -> obj("catname", k, "cattype", t.get("cattype"), "count", 0, "list", new ArrayList<>()));
                cat.put("count", (Integer) cat.get("count") + 1);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> subs = (List<Map<String, Object>>) cat.get("list");
                Map<String, Object> sub = subs.stream().filter(s -> s.get("catsubtype").equals(t.get("catsubtype"))).findFirst().orElse(null);
                if (sub == null) {
                    sub = obj("catname", t.get("catname"), "cattype", t.get("cattype"), "catsubname", t.get("catsubname"),
                            "catsubtype", t.get("catsubtype"), "count", 0);
                    subs.add(sub);
                }
                sub.put("count", (Integer) sub.get("count") + 1);
            }
            return obj("type", state.channelType, "list", new ArrayList<>(cats.values()));
        });
        on("gpt/text/getcreatelist", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : state.templates) {
                if ((r.p("cattype").isEmpty() || r.p("cattype").equals(t.get("cattype")))
                        && (r.p("catsubtype").isEmpty() || r.p("catsubtype").equals(t.get("catsubtype")))
                        && (r.p("keyword").isEmpty() || ((String) t.get("cname")).contains(r.p("keyword")) || ((String) t.get("desp")).contains(r.p("keyword")))) {
                    list.add(obj("domainid", t.get("domainid"), "cname", t.get("cname"), "desp", t.get("desp"), "icon", t.get("icon"),
                            "cattype", t.get("cattype"), "chatnum", t.get("chatnum"), "sourcename", t.get("sourcename")));
                }
            }
            return page(list, r);
        });
        on("gpt/text/getdomaininfo", r -> {
            for (Map<String, Object> t : state.templates) {
                if (t.get("domainid").equals(r.p("domainid"))) {
                    return obj("domainid", t.get("domainid"), "cname", t.get("cname"), "setdesc", t.get("setdesc"),
                            "template", t.get("template"), "mzelement", new ArrayList<>(), "pagecfg", t.get("pagecfg"));
                }
            }
            throw new Fail("1001", "模板不存在");
        });
    }

    // ====== VIP, coupons, orders ======

    private void vipRoutes() {
        on("vip/getvipprices", r -> obj("jbviplist", GSON.toJson(State.VIP_PLANS)));
        on("vip/getcoupons", r -> {
            User u = user(r);
            return u == null ? new ArrayList<>() : coupons(u, true);
        });
        on("vip/getvipcoupons", r -> {
            User u = user(r);
            if (u == null || !"0".equals(u.vip())) {
                return new ArrayList<>();
            }
            Map<String, Object> stay = state.coupons.stream()
                    .filter(c -> u.uid.equals(c.get("_owner")) && "1101".equals(c.get("cjsubtype"))).findFirst().orElse(null);
            if (stay == null) {
                stay = new LinkedHashMap<>(State.STAY_COUPON);
                stay.put("yhqid", state.next("q"));
                stay.put("etime", State.time(System.currentTimeMillis() + 600000L));
                stay.put("_expires", System.currentTimeMillis() + 600000L);
                stay.put("_owner", u.uid);
                stay.put("_claimed", false);
                state.coupons.add(stay);
            }
            return "1".equals(stay.get("status")) ? List.of(live(stay)) : new ArrayList<>();
        });
        on("vip/operatecoupon", r -> {
            User u = needUser(r);
            Map<String, Object> c = coupon(u, r.p("yhqid"));
            if (c.get("_expires") != null && (Long) c.get("_expires") < System.currentTimeMillis()) {
                throw new Fail("1001", "优惠券已过期");
            }
            c.put("_claimed", true);
            return coupons(u, true);
        });
        on("vip/createorder", r -> {
            User u = needUser(r);
            if ("4".equals(u.vip())) {
                throw new Fail("1001", "您已是永久会员");
            }
            Map<String, Object> plan = State.VIP_PLANS.stream().filter(p -> p.get("viptype").equals(r.p("viptype"))).findFirst()
                    .orElseThrow(() -> new Fail("1001", "会员套餐不存在"));
            BigDecimal price = new BigDecimal((String) plan.get("rmb"));
            String yhqid = r.p("yhqid").startsWith("{") ? text(JsonParser.parseString(r.p("yhqid")).getAsJsonObject(), "yhqid") : r.p("yhqid");
            if (!yhqid.isEmpty()) {
                Map<String, Object> c = coupon(u, yhqid);
                if (!Boolean.TRUE.equals(c.get("_claimed")) || !"1".equals(c.get("status"))
                        || price.compareTo(new BigDecimal((String) c.get("rmbtj"))) < 0) {
                    throw new Fail("1001", "优惠券不可用");
                }
                price = price.subtract(new BigDecimal((String) c.get("rmb")));
            }
            String crgid = state.next("o");
            state.orders.put(crgid, obj("crgid", crgid, "viptype", plan.get("viptype"), "time", plan.get("time"), "rmb", money(price),
                    "paytype", r.p("paytype"), "status", "0", "yhqid", yhqid, "ctime", System.currentTimeMillis(),
                    "vipname", plan.get("vipname"), "_owner", u.uid));
            String subject = "AI写作专家-" + plan.get("vipname");
            Map<String, Object> wx = null;
            String alipay = "";
            if ("1".equals(r.p("paytype"))) {
                alipay = "out_trade_no=" + crgid + "&total_amount=" + money(price) + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8);
            } else {
                TreeMap<String, Object> p = new TreeMap<>(obj("appid", "wxstub" + state.ossKeyId, "partnerid", "stubmch",
                        "prepayid", "wx" + crgid, "package", "Sign=WXPay", "noncestr", md5(crgid).substring(0, 16),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
                String signed = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
                p.put("sign", md5(signed + "&key=" + state.ossKeySecret).toUpperCase());
                wx = new LinkedHashMap<>(p);
            }
            return obj("crgid", crgid, "orderstr4alipay", alipay, "orderparams4webchat", wx);
        });
        on("vip/queryorderstatus", r -> obj("status", order(r).get("status")));
        on("vip/cancelorder", r -> {
            Map<String, Object> o = order(r);
            if ("0".equals(o.get("status"))) {
                o.put("status", "2");
            }
            return true;
        });
        on("vip/getconsumerecords", r -> {
            List<Object> list = mine(state.orders, needUser(r).uid, newest("ctime")).stream().filter(o -> "1".equals(o.get("status")))
                    .map(o -> obj("ctime", State.time((Long) o.get("ctime")), "rctype", o.get("vipname"), "rmb", o.get("rmb")))
                    .collect(Collectors.toList());
            return page(list, r);
        });
    }

    private List<Map<String, Object>> coupons(User u, boolean claimed) {
        long now = System.currentTimeMillis();
        return state.coupons.stream().filter(c -> u.uid.equals(c.get("_owner")) && claimed == Boolean.TRUE.equals(c.get("_claimed"))
                && "1".equals(c.get("status")) && (c.get("_expires") == null || (Long) c.get("_expires") > now)).map(StubServer::live)
                .collect(Collectors.toList());
    }

    /** The coupon as sent: mint is the seconds it has left (the page counts them down and reloads at 0). */
    private static Map<String, Object> live(Map<String, Object> c) {
        Map<String, Object> shown = new LinkedHashMap<>(c);
        if (c.get("_expires") != null) {
            shown.put("mint", String.valueOf(Math.max(0, ((Long) c.get("_expires") - System.currentTimeMillis()) / 1000)));
        }
        return shown;
    }

    private Map<String, Object> coupon(User u, String yhqid) {
        return state.coupons.stream().filter(c -> u.uid.equals(c.get("_owner")) && c.get("yhqid").equals(yhqid)).findFirst()
                .orElseThrow(() -> new Fail("1001", "优惠券不存在"));
    }

    private Map<String, Object> order(Req r) {
        return owned(state.orders, !r.p("crgid").isEmpty() ? r.p("crgid") : r.p("orderid"), needUser(r).uid, "订单");
    }

    // ====== promotion income, invites, withdrawal ======

    private void incomeRoutes() {
        on("income/getincomedetail", r -> {
            User u = needUser(r);
            List<User> one = sons(List.of(u));
            List<User> two = sons(one);
            Map<String, Object> a = income(one, State.PER_PARENT);
            Map<String, Object> b = income(two, State.PER_GRAND);
            Map<String, Object> all = new LinkedHashMap<>();
            for (String k : a.keySet()) {
                BigDecimal sum = new BigDecimal((String) a.get(k)).add(new BigDecimal((String) b.get(k)));
                all.put(k, ((String) a.get(k)).contains(".") ? money(sum) : sum.toPlainString());
            }
            return obj("all", all, "onelevel", a, "twolevel", b);
        });
        // the rates as fractions: the dashboard shows them times 100 as percentages
        on("income/querybytype", r -> obj("perparent", State.PER_PARENT.toPlainString(), "pergrand", State.PER_GRAND.toPlainString()));
        on("income/invitelist", r -> invites(r, "2".equals(r.p("sontype")) ? "2" : "1", false));
        // the invite screen's first tab (下级): the user's own invites
        on("income/getlevellist", r -> invites(r, "1", "1".equals(r.p("sort"))));
        on("income/withdrawrecords", r -> {
            User u = needUser(r);
            List<Object> list = state.withdrawals.stream().filter(w -> u.uid.equals(w.get("_owner"))
                    && (r.p("status").isEmpty() || r.p("status").equals(w.get("status")))).collect(Collectors.toList());
            Collections.reverse(list);
            return page(list, r);
        });
        on("income/withdraw", r -> {
            User u = needUser(r);
            if (u.wechatopenid.isEmpty()) {
                throw new Fail("1401", "请先绑定微信");
            }
            BigDecimal amount = new BigDecimal(r.p("cashnum").matches("\\d+(\\.\\d+)?") ? r.p("cashnum") : "0").setScale(2, RoundingMode.HALF_UP);
            if (amount.compareTo(new BigDecimal(2)) < 0 || amount.compareTo(new BigDecimal(500)) > 0) {
                throw new Fail("1402", "单次提现金额范围需在2元至500元之间");
            }
            if (amount.compareTo(u.cash) > 0) {
                throw new Fail("1403", "余额不足，无法提现");
            }
            String day = State.today();
            long today = state.withdrawals.stream().filter(w -> u.uid.equals(w.get("_owner")) && ((String) w.get("ctime")).startsWith(day)).count();
            if (today >= 3) {
                throw new Fail("1406", "今日已提现3次，请明日再来");
            }
            String now = State.time(System.currentTimeMillis());
            state.withdrawals.add(obj("ctime", now, "rmb", money(amount), "status", "0", "desp", "审核中", "_owner", u.uid));
            u.cash = u.cash.subtract(amount);
            u.cashing = u.cashing.add(amount);
            state.ledger.add(obj("id", state.ledger.size() + 1, "uid", u.uid, "did", u.did, "changnum", money(amount.negate()),
                    "changnumrmb", amount.negate().doubleValue(), "changtype", "2", "ctime", System.currentTimeMillis(),
                    "desp", "提现到微信", "status", "0", "opercode", "withdraw", "opercodefrom", r.p("paytype"), "qd", r.p("qd"),
                    "extdata", "", "receipttime", 0L));
            return null;
        });
        on("income/getenteraccountlist", r -> {
            User u = needUser(r);
            List<Object> list = state.ledger.stream().filter(e -> u.uid.equals(e.get("uid"))
                    && (r.p("changtype").isEmpty() || r.p("changtype").equals(e.get("changtype")))
                    && (r.p("status").isEmpty() || List.of(r.p("status").split(",")).contains(e.get("status")))).collect(Collectors.toList());
            Collections.reverse(list);
            return page(list, r);
        });
    }

    private List<User> sons(List<User> parents) {
        List<User> out = new ArrayList<>();
        for (User s : state.users.values()) {
            if (parents.stream().anyMatch(p -> p.uid.equals(s.parentid))) {
                out.add(s);
            }
        }
        return out;
    }

    /** One level's counters: invites (today), their paid orders (today) and the commission on them. */
    private Map<String, Object> income(List<User> level, BigDecimal rate) {
        String day = State.today();
        BigDecimal spent = BigDecimal.ZERO;
        BigDecimal spentToday = BigDecimal.ZERO;
        int count = 0;
        int countToday = 0;
        for (Map<String, Object> o : state.orders.values()) {
            if ("1".equals(o.get("status")) && level.stream().anyMatch(u -> u.uid.equals(o.get("_owner")))) {
                BigDecimal rmb = new BigDecimal((String) o.get("rmb"));
                spent = spent.add(rmb);
                count++;
                if (State.time((Long) o.get("ctime")).startsWith(day)) {
                    spentToday = spentToday.add(rmb);
                    countToday++;
                }
            }
        }
        long invitedToday = level.stream().filter(u -> State.time(u.ctime).startsWith(day)).count();
        return obj("yqrs", String.valueOf(level.size()), "jryq", String.valueOf(invitedToday), "xfbs", String.valueOf(count),
                "jrxfc", String.valueOf(countToday), "xfje", money(spent), "jrxfy", money(spentToday),
                "hdyj", money(spent.multiply(rate)), "jryj", money(spentToday.multiply(rate)));
    }

    private Object invites(Req r, String sontype, boolean oldestFirst) {
        User u = needUser(r);
        List<User> one = sons(List.of(u));
        List<Map<String, Object>> list = new ArrayList<>();
        for (User s : "2".equals(sontype) ? sons(one) : one) {
            list.add(obj("ctime", State.time(s.ctime), "nickname", s.nickname, "sonid", String.valueOf(s.id),
                    "sontype", one.contains(s) ? "1" : "2", "_time", s.ctime));
        }
        list.sort(oldestFirst ? newest("_time").reversed() : newest("_time"));
        return page(list, r);
    }

    // ====== feedback, reports, market events ======

    private void reportRoutes() {
        on("user/feedback", r -> {
            if (r.p("content").isBlank()) {
                throw new Fail("1001", "请填写反馈内容");
            }
            state.feedback.add(obj("uid", r.p("uid"), "did", r.p("did"), "stype", r.p("stype"), "content", r.p("content"),
                    "connect", r.p("connect"), "tpurl1", r.p("tpurl1"), "tpurl2", r.p("tpurl2"), "tpurl3", r.p("tpurl3"),
                    "ctime", State.time(System.currentTimeMillis())));
            return null;
        });
        on("report/getreportlist", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] t : State.REPORT_SEED) {
                List<Object> subs = new ArrayList<>();
                for (String s : t[2].split("\\|")) {
                    subs.add(obj("stagid", s.split(":")[0], "stagname", s.split(":")[1]));
                }
                list.add(obj("btagid", t[0], "btagname", t[1], "list", subs));
            }
            return list;
        });
        on("report/submitreport", r -> {
            if (r.p("btagid").isEmpty()) {
                throw new Fail("1001", "请选择举报类型");
            }
            state.reports.add(obj("uid", r.p("uid"), "did", r.p("did"), "wkid", r.p("wkid"), "btagid", r.p("btagid"),
                    "stagids", r.p("stagids"), "phone", r.p("phone"), "desp", r.p("desp"), "tpurls", r.p("tpurls"),
                    "reporttype", r.p("reporttype"), "ctime", State.time(System.currentTimeMillis())));
            return null;
        });
        on("report/reportactive", r -> event(r, "reportactive"));
        on("report/reportchannel", r -> {
            // the channel's report token, issued to this report and kept with it
            String token = md5(state.next("vivo") + random.nextLong());
            state.events.add(obj("event", "reportchannel", "fields", new HashMap<>(r.f), "token", token,
                    "time", State.time(System.currentTimeMillis())));
            return token;
        });
        on("report/report", r -> event(r, "report"));
        on("report/requestchannelevent", r -> {
            event(r, "requestchannelevent");
            return true;
        });
        on("report/reportoppoevent", r -> {
            event(r, "reportoppoevent");
            send(r.ex, 200, "application/json", GSON.toJson(obj("ret", 0, "msg", "success")).getBytes(StandardCharsets.UTF_8));
            return new Sent();
        });
    }

    // ====== uploads, OSS signing, files, OSS objects ======

    private void uploadRoutes() {
        on("upload/uploadimage", r -> {
            String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
            String ext = type.contains("jpeg") || type.contains("jpg") ? ".jpg" : ".png";
            return store("/files/img/" + state.next("i") + ext, r.body, type.startsWith("image") ? type : "image/png");
        });
        on("upload/uploadaudio", r -> {
            String id = state.next("u");
            String path = store("/files/audio/" + id + ".mp3", r.body, "audio/mpeg");
            return obj("mp3url", r.abs(path), "rid", id, "shareurl", r.abs(path), "expire", 7 * 86400);
        });
        on("oss/getosssign", r -> {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(state.ossKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sig = Base64.getEncoder().encodeToString(mac.doFinal(r.p("constr").getBytes(StandardCharsets.UTF_8)));
            return obj("sign", URLEncoder.encode("OSS " + state.ossKeyId + ":" + sig, StandardCharsets.UTF_8));
        });
    }

    private String store(String path, byte[] bytes, String type) throws IOException {
        Path file = dir.resolve(path.substring(path.lastIndexOf('/') + 1));
        Files.write(file, bytes);
        state.files.put(path, new State.Stored(file, type));
        return path;
    }

    /** What each of the app's web pages (/h5/NAME.html on the server's host) is. */
    private static final Map<String, String> PAGES = Map.of("user_agreement", "用户协议", "privacy_policy", "隐私政策",
            "terms", "服务条款", "privacy_terms", "隐私条款", "privacy_protocol", "隐私协议", "service_agreement", "服务协议",
            "vip_service_agreement", "会员服务协议", "index", "官方网站", "invitation", "邀请好友");

    /** A web page: a plain page naming what it is. */
    private void page(Req r) throws IOException {
        String name = PAGES.get(r.path.replaceAll("^/h5/|\\.html$", ""));
        String html = name == null ? "no such page: " + r.path : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + name + "</title></head><body><h1>" + name + "</h1></body></html>";
        send(r.ex, name == null ? 404 : 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Files by GET: uploads, OSS objects, media made here. */
    private void files(Req r) throws Exception {
        State.Stored s;
        synchronized (state) {
            s = state.files.get(r.path);
            if (s == null && ("GET".equals(r.method) || "HEAD".equals(r.method)) && r.path.startsWith("/media/")) {
                s = media(r.path);
            }
        }
        if (s != null && ("GET".equals(r.method) || "HEAD".equals(r.method))) {
            send(r.ex, 200, s.type, "HEAD".equals(r.method) ? new byte[0] : Files.readAllBytes(s.file));
            return;
        }
        send(r.ex, 404, "application/xml", ossError("NoSuchKey", "The specified key does not exist."));
    }

    /** The catalogue's pictures and sounds, made on first use. */
    private State.Stored media(String path) throws IOException {
        Matcher m = Pattern.compile("/media/(avatar|cover|speaker|music)/(\\w+)\\.(png|mp3)").matcher(path);
        if (!m.matches()) {
            return null;
        }
        String kind = m.group(1);
        String id = m.group(2);
        Path file = dir.resolve(kind + "-" + id + "." + m.group(3));
        if ("avatar".equals(kind)) {
            Files.write(file, Media.square(0x404040 | (id.hashCode() & 0xbfbfbf), 96));
        } else if ("cover".equals(kind) && id.matches("\\d+") && Integer.parseInt(id) < State.COVER_SEED.length) {
            Files.write(file, Media.square(Integer.decode(State.COVER_SEED[Integer.parseInt(id)].split(":")[2]), 160));
        } else if ("speaker".equals(kind)) {
            Map<String, Object> s = state.speakers.stream().filter(x -> x.get("zbid").equals(id)).findFirst().orElse(null);
            if (s == null) {
                return null;
            }
            Media.speak("你好，我是" + s.get("speakername") + "，很高兴为你配音。", (String) s.get("vendorcode"), 0, 0, 60, file);
        } else if ("music".equals(kind) && id.matches("\\d+") && Integer.parseInt(id) < State.MUSIC_SEED.length) {
            String[] music = State.MUSIC_SEED[Integer.parseInt(id)];
            Media.music(Integer.parseInt(music[3]), Integer.parseInt(music[4]), file);
        } else {
            return null;
        }
        State.Stored stored = new State.Stored(file, path.endsWith(".png") ? "image/png" : "audio/mpeg");
        state.files.put(path, stored);
        return stored;
    }

    /**
     * The OSS calls the Aliyun SDK makes (answered through Front, which keeps the header names the
     * SDK reads): PutObject, and multipart (POST ?uploads, PUT ?partNumber&uploadId, POST ?uploadId
     * to complete, DELETE ?uploadId to abort). The SDK writes /bucket/key to an IP end point and
     * /key to a host name; an object is kept at its path and, without the first segment, at its
     * key alone, the address the app builds (end point + key). Writes must carry an
     * Authorization made by getosssign's signer.
     */
    private Front.Answer oss(Front.Call c) throws IOException {
        String[] bk = c.path.replaceFirst("^/", "").split("/", 2);
        // Any key ending in "/" gets 404 NoSuchKey here, whatever the method. OSS instead accepts
        // a PUT of such a name and stores it as a directory object.
        if (c.path.endsWith("/")) {
            return new Front.Answer(404, "application/xml", ossError("NoSuchKey", "The specified key does not exist."));
        }
        // Only the "OSS keyid:" prefix of the Authorization header is compared here, and the
        // signature after the colon is never checked. OSS recomputes the signature from the
        // request and the secret and answers 403 SignatureDoesNotMatch when the two differ.
        if (!String.valueOf(c.header("Authorization")).startsWith("OSS " + state.ossKeyId + ":")) {
            return new Front.Answer(403, "application/xml", ossError("AccessDenied", "The request signature is not valid."));
        }
        Map<String, String> q = new HashMap<>();
        for (String pair : c.query.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String bucket = bk.length > 1 ? bk[0] : "";
        String key = bk.length > 1 ? bk[1] : bk[0];
        synchronized (state) {
            if ("POST".equals(c.method) && q.containsKey("uploads")) {
                String id = md5(state.next("up"));
                state.uploads.put(id, obj("_bucket", bucket, "_key", key, "_parts", new TreeMap<Integer, byte[]>()));
                return xml("<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + key + "</Key><UploadId>" + id
                        + "</UploadId></InitiateMultipartUploadResult>");
            }
            Map<String, Object> upload = q.containsKey("uploadId") ? state.uploads.get(q.get("uploadId")) : null;
            if (q.containsKey("uploadId") && upload == null) {
                return new Front.Answer(404, "application/xml", ossError("NoSuchUpload", "The specified upload does not exist."));
            }
            Front.Answer a;
            if ("PUT".equals(c.method) && upload != null) {
                State.parts(upload).put(Integer.parseInt(q.get("partNumber")), c.body);
                a = new Front.Answer(200, "application/xml", new byte[0]);
                a.headers.put("ETag", "\"" + md5hex(c.body).toUpperCase() + "\"");
            } else if ("POST".equals(c.method) && upload != null) {
                java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                // The part list that the SDK sends in the body of the complete call is ignored.
                // Every stored part is joined in ascending part-number order, and part sizes are
                // not checked. OSS builds the object only from the parts listed in the body,
                // checks each listed ETag, and rejects parts other than the last that are below
                // its minimum part size.
                State.parts(upload).values().forEach(all::writeBytes);
                String etag = putObject(c.path, all.toByteArray());
                state.uploads.remove(q.get("uploadId"));
                a = xml("<CompleteMultipartUploadResult><Location>http://" + c.header("Host") + c.path + "</Location><Bucket>"
                        + bucket + "</Bucket><Key>" + key + "</Key><ETag>\"" + etag + "\"</ETag></CompleteMultipartUploadResult>");
            } else if ("DELETE".equals(c.method) && upload != null) {
                a = new Front.Answer(204, "application/xml", new byte[0]);
            } else if ("PUT".equals(c.method)) {
                a = new Front.Answer(200, "application/xml", new byte[0]);
                a.headers.put("ETag", "\"" + putObject(c.path, c.body) + "\"");
            } else {
                // Any other call gets 405 here, and that includes DELETE of a plain object (no
                // uploadId). OSS deletes such an object and answers 204.
                a = new Front.Answer(405, "application/xml", ossError("MethodNotAllowed", "The specified method is not allowed."));
            }
            if ("DELETE".equals(c.method) && upload != null) {
                state.uploads.remove(q.get("uploadId"));
            }
            return a;
        }
    }

    private String putObject(String path, byte[] bytes) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        // The type is chosen from the name's extension alone, and the Content-Type header of the
        // PUT is not read. OSS stores the Content-Type the request sends and falls back on the
        // extension only when none is given.
        String type = name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        Path file = dir.resolve("oss-" + md5(path) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
        Files.write(file, bytes);
        State.Stored s = new State.Stored(file, type);
        state.files.put(path, s);
        if (path.indexOf('/', 1) > 0) {
            state.files.put(path.substring(path.indexOf('/', 1)), s);
        }
        return md5hex(bytes).toUpperCase();
    }

    private static Front.Answer xml(String body) {
        return new Front.Answer(200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] ossError(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
    }

    // ====== the video-parse service ======

    /** The share link's video: a short clip made here (its title spoken), served from this server. */
    private Map<String, Object> parseVideo(Req r) throws IOException {
        if (!state.qsyAppId.equals(r.p("appid")) || !state.qsyAppSecret.equals(r.p("appsecret"))) {
            return obj("code", 10001, "msg", "appid或appsecret错误");
        }
        URI link;
        try {
            link = URI.create(r.p("url").trim());
        } catch (IllegalArgumentException e) {
            link = null;
        }
        if (link == null || link.getHost() == null) {
            return obj("code", 10002, "msg", "链接无效");
        }
        String segment = link.getPath() == null ? "" : link.getPath().replaceAll("/+$", "");
        segment = segment.substring(segment.lastIndexOf('/') + 1);
        String title = link.getHost() + (segment.isEmpty() ? "" : " " + segment) + " 的视频";
        String path = "/files/video/" + md5(r.p("url")) + ".mp4";
        synchronized (state) {
            if (!state.files.containsKey(path)) {
                Path mp4 = dir.resolve(path.substring(path.lastIndexOf('/') + 1));
                Media.video(title, r.p("url").hashCode(), mp4);
                state.spoken.put(sha1(Files.readAllBytes(mp4)), title);
                state.files.put(path, new State.Stored(mp4, "video/mp4"));
            }
        }
        return obj("code", 0, "msg", "success", "body", obj("title", title, "video_url", r.abs(path)));
    }

    // ====== digests ======

    static String md5(String text) {
        return md5hex(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5hex(byte[] bytes) {
        return digest("MD5", bytes);
    }

    static String sha1(byte[] bytes) {
        return digest("SHA-1", bytes);
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
