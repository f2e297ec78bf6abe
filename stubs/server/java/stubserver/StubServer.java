package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * 替身：app 的后端服务器（原服务器不可得）。一个小而真实工作的替代品，只监听 127.0.0.1：
 * 账号（短信验证码打印在日志里）、个人资料与上传、招标/中标/企业/资质/人员/经营异常/供应商检索、关注、订阅、
 * 会员套餐与订单（订单始终未支付，服务器从不授予会员）、更新信息，以及各 site_url 网页、PDF 与安装包。
 * 每个回答都由请求和存储的数据算出；接口按路径最后一段（不分大小写）分派。
 * 种子数据在 stubs/server/seed/*.json，运行数据保存在数据目录（store.json、uploads/）。
 */
public class StubServer {
    static final String RELOGIN = "登录已失效，请重新登录";
    static final int PAGE_SIZE = 10;
    /** 订单未支付多久后自动取消（秒） */
    static final int ORDER_TTL = 1800;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** 存储的全部数据；测试可读写（例如 store.user(mobile).addProperty("is_vip", "1")） */
    public final Store store;
    private final File dataDir;
    private final int wantedPort;
    private final Pages pages;
    private final SecureRandom random = new SecureRandom();
    /** 用途:手机号 -> {验证码, 发出时间毫秒} */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public StubServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.wantedPort = port;
        try {
            Files.createDirectories(new File(dataDir, "uploads").toPath());
            this.store = new Store(dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.pages = new Pages(this);
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("[stubserver] 已启动 " + baseUrl() + "，数据目录 " + dataDir.getAbsolutePath());
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** 数据目录（测试可在这里写 version.json 以发布新版本） */
    public File getDataDir() {
        return dataDir;
    }

    /** 最近一次发给该手机号的验证码（任一用途）；没有时为 null */
    public String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("lt.server.port", 9501);
        String dir = System.getProperty("lt.server.data");
        File data = dir != null ? new File(dir) : Files.createTempDirectory("lt-server").toFile();
        new StubServer(data, port).start();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            List<String> seg = new ArrayList<>();
            for (String p : path.split("/")) {
                if (!p.trim().isEmpty()) {
                    seg.add(p.trim());
                }
            }
            String first = seg.isEmpty() ? "" : seg.get(0);
            String last = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
            String[] rest = seg.subList(Math.min(1, seg.size()), seg.size()).toArray(new String[0]);
            byte[] body = null;
            String type = "text/html; charset=utf-8";
            synchronized (store) {
                if (first.equals("page")) {
                    String h = pages.page(rest);
                    body = h == null ? null : h.getBytes(StandardCharsets.UTF_8);
                } else if (first.equals("pdf") && rest.length == 2) {
                    body = pages.pdf(rest[0], Pages.stripExt(rest[1]));
                    type = "application/pdf";
                } else if (first.equals("static") && rest.length == 1) {
                    body = Pages.png(Pages.stripExt(rest[0]));
                    type = "image/png";
                } else if (first.equals("uploads") && rest.length == 1) {
                    File f = new File(new File(dataDir, "uploads"), rest[0]);
                    body = f.isFile() && !rest[0].contains("..") ? Files.readAllBytes(f.toPath()) : null;
                    type = rest[0].toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
                } else if (first.equals("apk") && rest.length == 1) {
                    JsonObject v = version();
                    body = rest[0].equals(s(v, "apk")) ? Pages.apk(rest[0], v) : null;
                    type = "application/vnd.android.package-archive";
                } else if (pages.staticPage(last.toLowerCase()) != null) {
                    body = pages.staticPage(last.toLowerCase()).getBytes(StandardCharsets.UTF_8);
                } else {
                    JsonObject resp = api(last.toLowerCase(), new Req(ex));
                    store.save();
                    body = GSON.toJson(resp).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                }
            }
            if (body == null) {
                body = Pages.html("页面不存在", "<p>没有找到该内容。</p>").getBytes(StandardCharsets.UTF_8);
                send(ex, 404, "text/html; charset=utf-8", body);
            } else {
                send(ex, 200, type, body);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace(System.out);
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(envelope(500, "服务器内部错误", new JsonObject())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** 业务失败：error 与提示语 */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static JsonObject envelope(int error, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", msg);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data, String msg) {
        return envelope(0, msg, data == null ? new JsonObject() : data);
    }

    private JsonObject api(String action, Req r) {
        try {
            return dispatch(action, r);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), new JsonObject());
        }
    }

    private JsonObject dispatch(String a, Req r) {
        switch (a) {
            // 账号
            case "logincode": return sendCode("login", r);
            case "registercode": return sendCode("register", r);
            case "forgetpwdcode": return sendCode("forget", r);
            case "codelogin": return codeLogin(r);
            case "login": return passwordLogin(r);
            case "register": return register(r);
            case "forgetpwd": return forgetPwd(r);
            // 个人中心
            case "memberinfo": return ok(userView(user(r, true), false), "获取成功");
            case "updateinfo": return updateInfo(r);
            case "addcomplaint": return addComplaint(r);
            case "checkmemvip": return checkMemVip(r);
            case "senvendaysvip":
                user(r, true);
                throw new Fail(1, "七天体验会员活动已结束，请选择会员套餐开通");
            case "changeavatar": return changeAvatar(r);
            case "switchnotification": return switchNotification(r);
            case "uploadsinimg": return upload(r);
            // 会员与订单
            case "combolist": return comboList();
            case "submitrecharge": return submitRecharge(r);
            case "repay": return rePay(r);
            case "rechargeorderlist": return orderList(r);
            case "delorder": return delOrder(r);
            // 订阅
            case "subscribelist": return subscribeList(r);
            case "subscribelistcount": return subscribeListCount(r);
            case "subscribe": return subscribeGet(r);
            case "addsubscribe": return saveSubscribe(r, false);
            case "editsubscribe": return saveSubscribe(r, true);
            case "delsubscribe": return delSubscribe(r);
            // 检索字典
            case "subscribecondition": case "supplysearch": case "invitesearch": case "companysearch":
            case "constructorsearch": case "qualificationsearch":
                return ok(dictionary(a), "获取成功");
            case "get_hot": return ok(new JsonPrimitive(joinHot()), "获取成功");
            case "get_wx_ewm": return wxEwm();
            // 招标与中标
            case "tenderlist": return tenderList(r);
            case "biditemlist": return bidItemList(r);
            case "focustenderlist": return focusTenderList(r);
            case "check_focus": case "checkfocus": return checkFocus(r);
            case "focus": return focus(r, true);
            case "quit_focus": case "quitfocus": return focus(r, false);
            case "item_pdf": case "company_pdf": return pdfUrl(a, r);
            // 企业
            case "companylist": return companyList(r, true);
            case "companylistapi": return companyList(r, false);
            case "exceptionlist": return exceptionList(r);
            case "getfocuscompany": return getFocusCompany(r);
            case "check_focus_company": case "checkfocuscompany": return checkFocusCompany(r);
            case "focus_company": case "focuscompany": return focusCompany(r, true);
            case "quit_focus_company": case "quitfocuscompany": return focusCompany(r, false);
            case "getdynamic": return getDynamic(r);
            case "constructorlistsearch": return constructorList(r);
            case "qualificationlist": return qualificationList(r);
            case "companydetail": return companyDetail(r);
            case "judgementlist": case "punishlist": case "announcelist": case "noticelist": case "trademarklist":
            case "websitelist": case "softwarecopyrightlist": case "patentlist": case "partnerlist": case "employeelist":
                return companySubList(a, r);
            // 企业服务与供应商
            case "index": return enterpriseIndex();
            case "dealwith": return dealWith(r);
            case "supplierlist": return supplierList(r);
            case "addsupplier": return addSupplier(r);
            // 版本
            case "getupdateinfo": return updateInfo();
            default:
                return envelope(404, "接口不存在：" + a, new JsonObject());
        }
    }

    // ---------------------------------------------------------------- 工具

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return baseUrl() + (path.startsWith("/") ? "" : "/") + path;
    }

    /** 本服务器的绝对地址存成相对路径，换端口后仍有效 */
    private String rel(String url) {
        return url != null && url.startsWith(baseUrl()) ? url.substring(baseUrl().length()) : url;
    }

    String siteUrl(String kind, String id) {
        return abs("/page/" + kind + "/" + id + ".html");
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String need(Req r, String key, String msg) {
        String v = r.get(key);
        if (v == null) {
            throw new Fail(1, msg);
        }
        return v;
    }

    /** 占位值（全国/全省/全市/不限/全部/"0"/含"定位"/浙江）= 不筛选，返回 null */
    static String filter(String v) {
        if (v == null) {
            return null;
        }
        v = v.trim();
        if (v.isEmpty() || v.equals("0") || v.equals("全国") || v.equals("全省") || v.equals("全市") || v.equals("不限") || v.equals("全部")
                || v.equals("请选择") || v.contains("定位") || v.equals("浙江") || v.equals("浙江省")) {
            return null;
        }
        return v;
    }

    private static String stripShi(String c) {
        return c.endsWith("市") && c.length() > 2 ? c.substring(0, c.length() - 1) : c;
    }

    static boolean cityMatch(String itemCity, String itemArea, String want) {
        want = filter(want);
        if (want == null) {
            return true;
        }
        return stripShi(itemCity).equals(stripShi(want)) || itemArea.equals(want);
    }

    static boolean areaMatch(String itemArea, String want) {
        want = filter(want);
        return want == null || itemArea.equals(want);
    }

    /** 关键字：按空白切分，每个词都要出现在某个字段里 */
    static boolean allWords(String key, String... fields) {
        if (key == null || key.trim().isEmpty()) {
            return true;
        }
        for (String w : key.trim().split("[\\s,，]+")) {
            boolean hit = false;
            for (String f : fields) {
                hit |= f.contains(w);
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /** 范围 "a-b"（b 可空）；值为空时不在任何范围内 */
    static boolean inRange(String range, String value) {
        range = filter(range);
        if (range == null) {
            return true;
        }
        try {
            double v = Double.parseDouble(value);
            String[] p = range.split("-", -1);
            double lo = p[0].isEmpty() ? 0 : Double.parseDouble(p[0]);
            double hi = p.length < 2 || p[1].isEmpty() ? Double.MAX_VALUE : Double.parseDouble(p[1]);
            return v >= lo && v < hi;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 时间窗：最近 N 天内 */
    static boolean withinDays(String days, String date) {
        days = filter(days);
        if (days == null) {
            return true;
        }
        try {
            return date.compareTo(LocalDate.now().minusDays(Long.parseLong(days)).toString()) >= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** 一页：{itemList, more:"1"/"0"} */
    private static JsonObject page(List<JsonObject> all, int page, Function<JsonObject, JsonObject> view) {
        JsonArray items = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            items.add(view.apply(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("itemList", items);
        o.addProperty("more", all.size() > from + PAGE_SIZE ? "1" : "0");
        return o;
    }

    private static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(src, k));
        }
        return o;
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hashPassword(String mobile, String md5Password) {
        return md5("lt-stub:" + mobile + ":" + md5Password.toLowerCase());
    }

    // ---------------------------------------------------------------- 账号

    /** openid+token：传了就校验；required 时没传也拒绝 */
    private JsonObject user(Req r, boolean required) {
        String openid = r.get("openid");
        String token = r.get("token");
        if (openid == null && token == null) {
            if (required) {
                throw new Fail(-1, RELOGIN);
            }
            return null;
        }
        JsonObject u = store.findBy("users", "openid", openid);
        if (u == null || token == null || !token.equals(s(u, "token"))) {
            throw new Fail(-1, RELOGIN);
        }
        return u;
    }

    private JsonObject sendCode(String purpose, Req r) {
        String mobile = need(r, "mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(1, "手机号格式不正确");
        }
        JsonObject u = store.user(mobile);
        if (purpose.equals("register") && u != null) {
            throw new Fail(1, "该手机号已注册，请直接登录");
        }
        if (purpose.equals("forget") && u == null) {
            throw new Fail(1, "该手机号尚未注册");
        }
        String[] old = codes.get(purpose + ":" + mobile);
        long t = System.currentTimeMillis();
        if (old != null && t - Long.parseLong(old[1]) < 60_000) {
            throw new Fail(1, "验证码已发送，请60秒后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + mobile, new String[]{code, String.valueOf(t)});
        lastCodes.put(mobile, code);
        System.out.println("[stubserver] 短信验证码 " + mobile + " (" + purpose + "): " + code);
        return ok(null, "验证码已发送");
    }

    private void checkCode(String purpose, String mobile, Req r) {
        String code = need(r, "verifyCode", "请输入验证码");
        String[] c = codes.get(purpose + ":" + mobile);
        if (c == null || !c[0].equals(code)) {
            throw new Fail(1, "验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * 60_000) {
            throw new Fail(1, "验证码已过期，请重新获取");
        }
        codes.remove(purpose + ":" + mobile);
    }

    private JsonObject newUser(String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("id", store.nextId("users", 10000));
        u.addProperty("openid", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("token", "");
        u.addProperty("mobile", mobile);
        u.addProperty("password", "");
        for (String k : new String[]{"realname", "avatar", "email", "com_name", "job_name", "industry_name", "province", "city",
                "address", "pro_num", "vip_endtime"}) {
            u.addProperty(k, "");
        }
        u.addProperty("is_vip", "0");
        u.addProperty("has_juris", "0");
        u.addProperty("allow_notification", "1");
        u.addProperty("trial_used", "0");
        u.addProperty("create_time", now());
        store.users().add(u);
        return u;
    }

    private JsonObject loginReply(JsonObject u) {
        u.addProperty("token", md5(UUID.randomUUID() + ":" + System.nanoTime()));
        return ok(userView(u, true), "登录成功");
    }

    /** 会员是否有效：is_vip 为 "1" 且未过期 */
    static boolean isVip(JsonObject u) {
        String end = s(u, "vip_endtime");
        return "1".equals(s(u, "is_vip")) && (end.isEmpty() || end.substring(0, Math.min(10, end.length())).compareTo(LocalDate.now().toString()) >= 0);
    }

    private JsonObject userView(JsonObject u, boolean withToken) {
        JsonObject o = copy(u, "id", "openid", "mobile", "realname", "email", "com_name", "job_name", "industry_name", "province",
                "city", "address", "pro_num", "vip_endtime", "has_juris", "allow_notification", "create_time");
        o.addProperty("avatar", abs(s(u, "avatar")));
        o.addProperty("is_vip", isVip(u) ? "1" : "0");
        if (withToken) {
            o.addProperty("token", s(u, "token"));
        }
        return o;
    }

    private JsonObject codeLogin(Req r) {
        String mobile = need(r, "mobile", "请输入手机号");
        checkCode("login", mobile, r);
        JsonObject u = store.user(mobile);
        return loginReply(u != null ? u : newUser(mobile));
    }

    private JsonObject passwordLogin(Req r) {
        String mobile = need(r, "mobile", "请输入手机号");
        String pw = need(r, "password", "请输入密码");
        JsonObject u = store.user(mobile);
        if (u == null) {
            throw new Fail(1, "该手机号尚未注册");
        }
        if (s(u, "password").isEmpty() || !s(u, "password").equals(hashPassword(mobile, pw))) {
            throw new Fail(1, "手机号或密码错误");
        }
        return loginReply(u);
    }

    private JsonObject register(Req r) {
        String mobile = need(r, "mobile", "请输入手机号");
        if (store.user(mobile) != null) {
            throw new Fail(1, "该手机号已注册，请直接登录");
        }
        need(r, "verifyCode", "请输入验证码");
        String pw = need(r, "password", "请输入密码");
        checkCode("register", mobile, r);
        JsonObject u = newUser(mobile);
        u.addProperty("password", hashPassword(mobile, pw));
        return ok(copy(u, "id", "mobile"), "注册成功");
    }

    private JsonObject forgetPwd(Req r) {
        String mobile = need(r, "mobile", "请输入手机号");
        JsonObject u = store.user(mobile);
        if (u == null) {
            throw new Fail(1, "该手机号尚未注册");
        }
        need(r, "verifyCode", "请输入验证码");
        String pw = need(r, "password", "请输入密码");
        checkCode("forget", mobile, r);
        u.addProperty("password", hashPassword(mobile, pw));
        return ok(null, "修改成功");
    }

    // ---------------------------------------------------------------- 个人中心

    private JsonObject updateInfo(Req r) {
        JsonObject u = user(r, true);
        for (String k : new String[]{"realname", "email", "com_name", "job_name", "industry_name", "province", "city", "address", "pro_num"}) {
            if (r.raw.containsKey(k)) {
                String v = r.raw.get(k) == null ? "" : r.raw.get(k).trim();
                u.addProperty(k, v.equals("null") || v.equals("请选择") ? "" : v);
            }
        }
        return ok(userView(u, false), "保存成功");
    }

    private JsonObject addComplaint(Req r) {
        JsonObject u = user(r, true);
        String content = need(r, "content", "请输入问题描述");
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId("complaints", 0));
        c.addProperty("user_id", s(u, "id"));
        c.addProperty("content", content);
        c.addProperty("add_time", now());
        store.table("complaints").add(c);
        return ok(null, "提交成功");
    }

    private JsonObject checkMemVip(Req r) {
        JsonObject u = user(r, true);
        boolean offered = !isVip(u) && s(u, "vip_endtime").isEmpty() && !"1".equals(s(u, "trial_used"));
        JsonObject d = new JsonObject();
        d.addProperty("status", offered ? 0 : 1);
        return ok(d, "获取成功");
    }

    private JsonObject changeAvatar(Req r) {
        JsonObject u = user(r, true);
        String name = need(r, "avatar", "请先上传头像");
        JsonObject up = store.findBy("uploads", "filename", name);
        if (up == null) {
            throw new Fail(1, "头像文件不存在，请重新上传");
        }
        u.addProperty("avatar", s(up, "path"));
        JsonObject d = new JsonObject();
        d.addProperty("avatar", abs(s(up, "path")));
        return ok(d, "修改成功");
    }

    private JsonObject switchNotification(Req r) {
        JsonObject u = user(r, true);
        String v = "1".equals(s(u, "allow_notification")) ? "0" : "1";
        u.addProperty("allow_notification", v);
        return ok(new JsonPrimitive(v), v.equals("1") ? "已开启推送" : "已关闭推送");
    }

    private JsonObject upload(Req r) {
        JsonObject u = user(r, true);
        if (r.fileData == null || r.fileData.length == 0) {
            throw new Fail(1, "请选择要上传的图片");
        }
        String ext = r.fileName != null && r.fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? r.fileName.substring(r.fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "img" + System.currentTimeMillis() + String.format("%04d", random.nextInt(10000)) + ext;
        try {
            Files.write(new File(new File(dataDir, "uploads"), name).toPath(), r.fileData);
        } catch (IOException e) {
            throw new Fail(1, "上传失败，请重试");
        }
        JsonObject up = new JsonObject();
        up.addProperty("id", store.nextId("uploads", 0));
        up.addProperty("user_id", s(u, "id"));
        up.addProperty("filename", name);
        up.addProperty("path", "/uploads/" + name);
        up.addProperty("add_time", now());
        store.table("uploads").add(up);
        JsonObject d = new JsonObject();
        d.addProperty("url", abs("/uploads/" + name));
        d.addProperty("filename", name);
        return ok(d, "上传成功");
    }

    // ---------------------------------------------------------------- 会员与订单

    private JsonObject comboList() {
        JsonArray a = new JsonArray();
        for (JsonElement e : store.dicts.getAsJsonArray("combos")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("title", s(c, "vip_time") + "个月会员");
            a.add(c);
        }
        return ok(a, "获取成功");
    }

    private JsonObject combo(String id) {
        for (JsonElement e : store.dicts.getAsJsonArray("combos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 未支付超过 ORDER_TTL 的订单自动取消 */
    private void expireOrders() {
        for (JsonElement e : store.orders()) {
            JsonObject o = e.getAsJsonObject();
            if ("0".equals(s(o, "status")) && leftSeconds(o) <= 0) {
                o.addProperty("status", "2");
                o.addProperty("cancel_time", now());
            }
        }
    }

    private static long leftSeconds(JsonObject o) {
        try {
            long age = Duration.between(LocalDateTime.parse(s(o, "create_time"), TIME), LocalDateTime.now()).getSeconds();
            return ORDER_TTL - age;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String payType(Req r) {
        String t = need(r, "pay_type", "请选择支付方式");
        if (!t.equals("wechat") && !t.equals("alipay")) {
            throw new Fail(1, "不支持的支付方式");
        }
        return t;
    }

    private JsonObject submitRecharge(Req r) {
        JsonObject u = user(r, true);
        JsonObject c = combo(need(r, "id", "请选择套餐"));
        if (c == null) {
            throw new Fail(1, "套餐不存在");
        }
        String pt = payType(r);
        expireOrders();
        JsonObject order = null;
        for (JsonElement e : store.orders()) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "user_id").equals(s(u, "id")) && s(o, "combo_id").equals(s(c, "id")) && "0".equals(s(o, "status"))) {
                order = o;
            }
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("id", store.nextId("orders", 0));
            order.addProperty("ordersn", "LT" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", random.nextInt(10000)));
            order.addProperty("user_id", s(u, "id"));
            order.addProperty("combo_id", s(c, "id"));
            order.addProperty("money", s(c, "money"));
            order.addProperty("vip_time", s(c, "vip_time"));
            order.addProperty("add_time", s(c, "add_time"));
            order.addProperty("status", "0");
            order.addProperty("create_time", now());
            order.addProperty("pay_time", "");
            store.orders().add(order);
        }
        order.addProperty("pay_type", pt);
        return ok(payParams(order, pt), "订单已创建，请完成支付");
    }

    private JsonObject rePay(Req r) {
        JsonObject u = user(r, true);
        JsonObject o = ownOrder(u, r);
        String pt = payType(r);
        if (!"0".equals(s(o, "status"))) {
            throw new Fail(1, "1".equals(s(o, "status")) ? "该订单已支付" : "订单已取消，请重新下单");
        }
        o.addProperty("pay_type", pt);
        return ok(payParams(o, pt), "请完成支付");
    }

    private JsonObject ownOrder(JsonObject u, Req r) {
        expireOrders();
        JsonObject o = store.find("orders", need(r, "id", "订单不存在"));
        if (o == null || !s(o, "user_id").equals(s(u, "id"))) {
            throw new Fail(1, "订单不存在");
        }
        return o;
    }

    /** 支付参数（微信：调起支付的字段；支付宝：订单串）。此处无真实支付，订单保持未支付 */
    private JsonElement payParams(JsonObject o, String payType) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        if (payType.equals("wechat")) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", "YOUR_WECHAT_APP_ID");
            w.addProperty("partnerid", "1900000109");
            w.addProperty("prepayid", "wx" + s(o, "ordersn"));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", md5(UUID.randomUUID().toString()));
            w.addProperty("timestamp", ts);
            StringBuilder b = new StringBuilder();
            w.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(en -> b.append(en.getKey()).append('=').append(en.getValue().getAsString()).append('&'));
            w.addProperty("sign", md5(b + "key=stub").toUpperCase());
            return w;
        }
        String biz = "{\"out_trade_no\":\"" + s(o, "ordersn") + "\",\"total_amount\":\"" + s(o, "money") + "\",\"subject\":\""
                + s(o, "vip_time") + "个月会员\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String str = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + LocalDateTime.now().format(TIME) + "&version=1.0";
        return new JsonPrimitive(str + "&sign=" + md5(str));
    }

    private JsonObject orderList(Req r) {
        JsonObject u = user(r, true);
        expireOrders();
        String status = r.get("status", "0");
        List<JsonObject> list = rows("orders", o -> s(o, "user_id").equals(s(u, "id")) && s(o, "status").equals(status));
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "create_time")).thenComparing(o -> Long.parseLong(s(o, "id"))).reversed());
        return ok(page(list, r.page(), o -> {
            JsonObject v = copy(o, "id", "ordersn", "pay_time", "create_time", "vip_time", "money", "pay_type", "status");
            v.addProperty("leftTime", "0".equals(s(o, "status")) ? String.valueOf(Math.max(0, leftSeconds(o))) : "0");
            return v;
        }), "获取成功");
    }

    private JsonObject delOrder(Req r) {
        JsonObject o = ownOrder(user(r, true), r);
        if ("1".equals(s(o, "status"))) {
            throw new Fail(1, "已支付的订单不能取消");
        }
        if (!"0".equals(s(o, "status"))) {
            throw new Fail(1, "订单已取消");
        }
        o.addProperty("status", "2");
        o.addProperty("cancel_time", now());
        return ok(null, "取消成功");
    }

    // ---------------------------------------------------------------- 订阅

    /** 订阅匹配：关键词任一出现在标题/单位名里，地区与类型按占位规则 */
    private boolean subMatch(JsonObject sub, JsonObject p) {
        String type = subType(s(sub, "type"));
        if (type != null && !type.equals(s(p, "type"))) {
            return false;
        }
        if (!cityMatch(s(p, "city"), s(p, "district"), s(sub, "city")) || !areaMatch(s(p, "district"), s(sub, "area"))) {
            return false;
        }
        String kw = s(sub, "keywords").trim();
        if (kw.isEmpty()) {
            return true;
        }
        for (String w : kw.split("[\\s,，]+")) {
            if (s(p, "tendering_tile").contains(w) || s(p, "procure_company_name").contains(w) || s(p, "bid_company_name").contains(w)) {
                return true;
            }
        }
        return false;
    }

    /** 订阅的类型：显示名或字典 value；"0"/"全部" = 不限 */
    private String subType(String t) {
        t = filter(t);
        if (t == null) {
            return null;
        }
        for (JsonElement e : store.dicts.getAsJsonObject("subscribeCondition").getAsJsonArray("typeList")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "value").equals(t)) {
                return filter(s(o, "showValue"));
            }
        }
        return t;
    }

    private int newCount(JsonObject sub) {
        String since = s(sub, "query_time");
        int n = 0;
        for (JsonElement e : store.table("procure")) {
            JsonObject p = e.getAsJsonObject();
            if (subMatch(sub, p) && s(p, "release_date").compareTo(since) > 0) {
                n++;
            }
        }
        return n;
    }

    private List<JsonObject> mySubs(JsonObject u) {
        List<JsonObject> l = rows("subscriptions", o -> s(o, "user_id").equals(s(u, "id")));
        l.sort(Comparator.comparing(o -> Long.parseLong(s(o, "id"))));
        return l;
    }

    private JsonObject subscribeList(Req r) {
        JsonObject u = user(r, true);
        JsonObject d = page(mySubs(u), r.page(), o -> {
            JsonObject v = copy(o, "id", "keywords", "city", "area", "type", "query_time", "send_time");
            v.addProperty("send", intOf(s(o, "send")));
            v.addProperty("procure_num", newCount(o));
            return v;
        });
        d.addProperty("more", "1".equals(s(d, "more")) ? 1 : 0);
        return ok(d, "获取成功");
    }

    private JsonObject subscribeListCount(Req r) {
        JsonObject u = user(r, true);
        int n = 0;
        for (JsonObject o : mySubs(u)) {
            n += newCount(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("num", n == 0 ? "" : String.valueOf(n));
        return ok(d, "获取成功");
    }

    private JsonObject ownSub(JsonObject u, String id) {
        JsonObject o = store.find("subscriptions", id);
        if (o == null || !s(o, "user_id").equals(s(u, "id"))) {
            throw new Fail(1, "订阅不存在");
        }
        return o;
    }

    private static int intOf(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject subscribeGet(Req r) {
        JsonObject o = ownSub(user(r, true), need(r, "id", "订阅不存在"));
        JsonObject v = copy(o, "id", "keywords", "city", "area", "type", "send_time", "query_time");
        v.addProperty("send", intOf(s(o, "send")));
        return ok(v, "获取成功");
    }

    private JsonObject saveSubscribe(Req r, boolean edit) {
        JsonObject u = user(r, true);
        JsonObject o;
        if (edit) {
            o = ownSub(u, need(r, "id", "订阅不存在"));
        } else {
            o = new JsonObject();
            o.addProperty("id", store.nextId("subscriptions", 0));
            o.addProperty("user_id", s(u, "id"));
            o.addProperty("city", "全省");
            o.addProperty("area", "全省");
            o.addProperty("type", "0");
            o.addProperty("send", "1");
            o.addProperty("send_time", "0");
            // 新订阅尚未查看过：全部匹配的信息都算新信息
            o.addProperty("query_time", "");
            o.addProperty("add_time", now());
        }
        String kw = r.get("keywords");
        if (kw == null && !edit) {
            throw new Fail(1, "请输入关键字");
        }
        if (kw != null) {
            o.addProperty("keywords", kw);
        }
        for (String k : new String[]{"city", "area", "type", "send"}) {
            if (r.get(k) != null) {
                o.addProperty(k, r.get(k));
            }
        }
        if (r.raw.containsKey("send_time")) {
            o.addProperty("send_time", r.get("send_time", "0"));
        }
        if (!edit) {
            store.table("subscriptions").add(o);
        }
        return ok(copy(o, "id"), edit ? "修改成功" : "订阅成功");
    }

    private JsonObject delSubscribe(Req r) {
        JsonObject o = ownSub(user(r, true), need(r, "id", "订阅不存在"));
        store.table("subscriptions").remove(o);
        return ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- 字典

    private JsonElement dictionary(String action) {
        for (Map.Entry<String, JsonElement> e : store.dicts.entrySet()) {
            if (e.getKey().equalsIgnoreCase(action)) {
                return e.getValue().deepCopy();
            }
        }
        return new JsonObject();
    }

    private String joinHot() {
        List<String> l = new ArrayList<>();
        store.dicts.getAsJsonArray("hot").forEach(e -> l.add(e.getAsString()));
        return String.join(",", l);
    }

    private JsonObject wxEwm() {
        JsonObject w = store.dicts.getAsJsonObject("wx");
        JsonObject d = new JsonObject();
        d.addProperty("ewm", abs(s(w, "ewm")));
        d.addProperty("wx", s(w, "wx"));
        return ok(d, "获取成功");
    }

    private JsonObject version() {
        try {
            File f = new File(dataDir, "version.json");
            String text = f.isFile() ? Files.readString(f.toPath()) : new String(Store.seedBytes("version.json"), StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String apkPath() {
        return "/apk/" + s(version(), "apk");
    }

    /** 版本信息来自数据目录的 version.json（没有时用种子里的） */
    private JsonObject updateInfo() {
        JsonObject v = version();
        JsonObject d = new JsonObject();
        d.addProperty("version_code", v.get("version_code").getAsInt());
        d.addProperty("version_name", s(v, "version_name"));
        d.addProperty("url", abs(apkPath()));
        d.addProperty("force", v.get("force").getAsInt());
        d.addProperty("content", s(v, "content"));
        d.addProperty("size", s(v, "size"));
        return ok(d, "获取成功");
    }

    // ---------------------------------------------------------------- 招标与中标

    private List<JsonObject> procure(Req r, String type, String key) {
        String amount = r.get("amount");
        String time = r.get("time");
        String city = r.get("city");
        String area = r.get("area");
        List<JsonObject> l = rows("procure", p -> (type == null || type.equals(s(p, "type")))
                && cityMatch(s(p, "city"), s(p, "district"), city) && areaMatch(s(p, "district"), area)
                && inRange(amount, s(p, "amount")) && withinDays(time, s(p, "release_date"))
                && allWords(key, s(p, "tendering_tile"), s(p, "procure_company_name"), s(p, "bid_company_name")));
        sortProcure(l, r.get("order"));
        return l;
    }

    private static void sortProcure(List<JsonObject> l, String order) {
        Comparator<JsonObject> byTime = Comparator.comparing((JsonObject p) -> s(p, "release_date")).thenComparing(p -> s(p, "id"));
        Comparator<JsonObject> byAmount = Comparator.comparingDouble(p -> {
            try {
                return Double.parseDouble(s(p, "amount"));
            } catch (NumberFormatException e) {
                return 0;
            }
        });
        order = order == null ? "" : order;
        switch (order) {
            case "time_asc": l.sort(byTime); break;
            case "amount_desc": l.sort(byAmount.reversed().thenComparing(byTime.reversed())); break;
            case "amount_asc": l.sort(byAmount.thenComparing(byTime.reversed())); break;
            default: l.sort(byTime.reversed());
        }
    }

    private JsonObject procureView(JsonObject p) {
        JsonObject v = copy(p, "id", "type", "tendering_tile", "city", "district", "release_date", "bid_company_name", "procure_company_name");
        v.addProperty("amount", s(p, "amount").isEmpty() ? "0" : s(p, "amount"));
        v.addProperty("site_url", siteUrl("tender", s(p, "id")));
        v.addProperty("share_url", siteUrl("tender", s(p, "id")));
        return v;
    }

    private JsonObject tenderList(Req r) {
        JsonObject u = user(r, false);
        String type = filter(r.get("type"));
        String key = r.get("key");
        List<JsonObject> l;
        String subId = r.get("subscribe_id");
        String companyId = r.get("focus_company_id");
        if (subId != null) {
            if (u == null) {
                throw new Fail(-1, RELOGIN);
            }
            JsonObject sub = ownSub(u, subId);
            l = rows("procure", p -> subMatch(sub, p) && allWords(key, s(p, "tendering_tile"), s(p, "procure_company_name")));
            sortProcure(l, r.get("order"));
            sub.addProperty("query_time", now());
        } else {
            l = procure(r, type, key);
            String since = r.get("query_time");
            if (since != null) {
                l.removeIf(p -> s(p, "release_date").compareTo(since) <= 0);
            }
            if (companyId != null) {
                JsonObject c = store.find("companies", companyId);
                String name = c == null ? "\u0000" : s(c, "name");
                l.removeIf(p -> !mentions(p, name));
            }
        }
        return ok(page(l, r.page(), this::procureView), "获取成功");
    }

    private static boolean mentions(JsonObject p, String companyName) {
        return s(p, "bid_company_name").equals(companyName) || s(p, "procure_company_name").equals(companyName)
                || s(p, "tendering_tile").contains(companyName);
    }

    /** 中标/业绩：未指定类型时为中标公告 */
    private JsonObject bidItemList(Req r) {
        user(r, false);
        String type = filter(r.get("type"));
        return ok(page(procure(r, type == null ? "中标公告" : type, r.get("key")), r.page(), this::procureView), "获取成功");
    }

    private JsonObject focusTenderList(Req r) {
        JsonObject u = user(r, true);
        String type = filter(r.get("type"));
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> follows = rows("focus_items", f -> s(f, "user_id").equals(s(u, "id")));
        follows.sort(Comparator.comparing((JsonObject f) -> Long.parseLong(s(f, "id"))).reversed());
        for (JsonObject f : follows) {
            JsonObject p = store.find("procure", s(f, "procure_id"));
            if (p != null && (type == null || type.equals(s(p, "type")))) {
                l.add(p);
            }
        }
        return ok(page(l, r.page(), p -> {
            JsonObject v = procureView(p);
            v.addProperty("procure_id", s(p, "id"));
            return v;
        }), "获取成功");
    }

    private JsonObject findFocus(JsonObject u, String procureId) {
        for (JsonElement e : store.table("focus_items")) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, "user_id").equals(s(u, "id")) && s(f, "procure_id").equals(procureId)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject focusStatus(boolean on) {
        JsonObject st = new JsonObject();
        st.addProperty("status", on ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("focus", st);
        return d;
    }

    private JsonObject checkFocus(Req r) {
        JsonObject u = user(r, true);
        return ok(focusStatus(findFocus(u, need(r, "procure_id", "参数错误")) != null), "获取成功");
    }

    private JsonObject focus(Req r, boolean on) {
        JsonObject u = user(r, true);
        String id = need(r, "procure_id", "参数错误");
        JsonObject f = findFocus(u, id);
        if (on && f == null) {
            boolean known = false;
            for (String t : new String[]{"procure", "constructors", "qualifications", "exceptions", "companies", "suppliers"}) {
                known |= store.find(t, id) != null;
            }
            if (!known) {
                throw new Fail(1, "该信息不存在");
            }
            f = new JsonObject();
            f.addProperty("id", store.nextId("focus_items", 0));
            f.addProperty("user_id", s(u, "id"));
            f.addProperty("procure_id", id);
            f.addProperty("add_time", now());
            store.table("focus_items").add(f);
        } else if (!on && f != null) {
            store.table("focus_items").remove(f);
        }
        return ok(focusStatus(on), on ? "关注成功" : "已取消关注");
    }

    /** item_pdf 按 id 找招标/中标；company_pdf 按 id 在企业、供应商、人员、资质、经营异常里找，没有 id 时从 url 里取 */
    private JsonObject pdfUrl(String action, Req r) {
        user(r, false);
        String id = r.get("id");
        String kind = null;
        if (action.equals("item_pdf")) {
            kind = id != null && store.find("procure", id) != null ? "item" : null;
        } else {
            String url = r.get("url", "");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/page/(\\w+)/(\\w+)").matcher(url);
            String[] tables = {"companies", "suppliers", "constructors", "qualifications", "exceptions"};
            if (id == null && m.find()) {
                id = m.group(2);
            }
            for (String t : tables) {
                if (kind == null && id != null && store.find(t, id) != null) {
                    kind = t;
                }
            }
        }
        // 没有对应记录就没有 PDF：pdf_url 为空（app 提示"未获取到下载链接"）
        JsonObject d = new JsonObject();
        d.addProperty("pdf_url", kind == null ? "" : abs("/pdf/" + kind + "/" + id + ".pdf"));
        return ok(d, "获取成功");
    }

    // ---------------------------------------------------------------- 企业

    JsonObject companyCounts(JsonObject c) {
        String name = s(c, "name");
        JsonObject o = new JsonObject();
        o.addProperty("performance_count", rows("procure", p -> "中标公告".equals(s(p, "type")) && name.equals(s(p, "bid_company_name"))).size());
        o.addProperty("certificate_count", rows("qualifications", q -> name.equals(s(q, "company_name"))).size());
        o.addProperty("member_cert_count", rows("constructors", q -> name.equals(s(q, "company_name"))).size());
        o.addProperty("judge_count", c.has("judgements") ? c.getAsJsonArray("judgements").size() : 0);
        o.addProperty("exception_count", rows("exceptions", q -> name.equals(s(q, "company_name"))).size());
        return o;
    }

    private JsonObject companyView(JsonObject c, boolean intId) {
        JsonObject v = copy(c, "name", "phone_number", "city", "area", "industry", "kind", "status", "regist_capi", "oper_name");
        if (intId) {
            v.addProperty("id", Integer.parseInt(s(c, "id")));
        } else {
            v.addProperty("id", s(c, "id"));
        }
        v.addProperty("company_id", s(c, "id"));
        v.addProperty("company_name", s(c, "name"));
        v.addProperty("site_url", siteUrl("company", s(c, "id")));
        companyCounts(c).entrySet().forEach(en -> v.add(en.getKey(), en.getValue()));
        return v;
    }

    private JsonObject companyList(Req r, boolean intId) {
        String city = r.get("city");
        String industry = filter(r.get("industry"));
        String kind = filter(r.get("kind"));
        String status = filter(r.get("status"));
        String capi = r.get("capi");
        String kw = r.get("keywords");
        List<JsonObject> l = rows("companies", c -> cityMatch(s(c, "city"), s(c, "area"), city)
                && (industry == null || industry.equals(s(c, "industry"))) && (kind == null || kind.equals(s(c, "kind")))
                && (status == null || status.equals(s(c, "status"))) && inRange(capi, s(c, "regist_capi"))
                && allWords(kw, s(c, "name")));
        return ok(page(l, r.page(), c -> companyView(c, intId)), "获取成功");
    }

    private JsonObject exceptionList(Req r) {
        String kw = r.get("keywords");
        List<JsonObject> l = rows("exceptions", e -> allWords(kw, s(e, "company_name"), s(e, "add_reason")));
        l.sort(Comparator.comparing((JsonObject e) -> s(e, "release_date")).reversed());
        return ok(page(l, r.page(), e -> {
            JsonObject v = copy(e, "id", "company_id", "company_name", "decision_office", "add_reason");
            v.addProperty("add_date", s(e, "release_date"));
            v.addProperty("site_url", siteUrl("exception", s(e, "id")));
            return v;
        }), "获取成功");
    }

    private List<JsonObject> companyFollows(JsonObject u, String info) {
        List<JsonObject> l = rows("focus_companies", f -> s(f, "user_id").equals(s(u, "id")) && s(f, "info").equals(info));
        l.sort(Comparator.comparing((JsonObject f) -> Long.parseLong(s(f, "id"))).reversed());
        return l;
    }

    private JsonObject getFocusCompany(Req r) {
        JsonObject u = user(r, true);
        String kw = r.get("keywords");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : companyFollows(u, r.get("info", "2"))) {
            JsonObject c = store.find("companies", s(f, "company_id"));
            if (c != null && allWords(kw, s(c, "name"))) {
                JsonObject v = companyView(c, false);
                v.addProperty("query_time", s(f, "query_time"));
                v.addProperty("info", s(f, "info"));
                v.addProperty("description", "业绩" + v.get("performance_count").getAsInt() + "项 · 资质" + v.get("certificate_count").getAsInt()
                        + "项 · " + s(c, "city") + s(c, "area"));
                l.add(v);
            }
        }
        return ok(page(l, r.page(), v -> v), "获取成功");
    }

    private JsonObject checkFocusCompany(Req r) {
        JsonObject u = user(r, true);
        String id = need(r, "id", "参数错误");
        String info = r.get("info", "2");
        return ok(focusStatus(companyFollows(u, info).stream().anyMatch(f -> s(f, "company_id").equals(id))), "获取成功");
    }

    /** 关注/取消关注企业；id 可为逗号分隔的多个 */
    private JsonObject focusCompany(Req r, boolean on) {
        JsonObject u = user(r, true);
        String info = r.get("info", "2");
        List<String> ids = new ArrayList<>();
        for (String id : need(r, "id", "请选择企业").split(",")) {
            if (!id.trim().isEmpty()) {
                if (store.find("companies", id.trim()) == null) {
                    throw new Fail(1, "企业不存在");
                }
                ids.add(id.trim());
            }
        }
        List<JsonObject> mine = companyFollows(u, info);
        for (String id : ids) {
            JsonObject f = mine.stream().filter(x -> s(x, "company_id").equals(id)).findFirst().orElse(null);
            if (on && f == null) {
                f = new JsonObject();
                f.addProperty("id", store.nextId("focus_companies", 0));
                f.addProperty("user_id", s(u, "id"));
                f.addProperty("company_id", id);
                f.addProperty("info", info);
                f.addProperty("add_time", now());
                f.addProperty("query_time", now());
                store.table("focus_companies").add(f);
            } else if (!on && f != null) {
                store.table("focus_companies").remove(f);
            }
        }
        return ok(focusStatus(on), on ? (info.equals("1") ? "添加成功" : "关注成功") : "已取消关注");
    }

    /** 对手动态：监控（info=1）的企业出现在其中的招标/中标信息，新的在前 */
    private JsonObject getDynamic(Req r) {
        JsonObject u = user(r, true);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : companyFollows(u, "1")) {
            JsonObject c = store.find("companies", s(f, "company_id"));
            if (c == null) {
                continue;
            }
            for (JsonObject p : rows("procure", p -> mentions(p, s(c, "name")))) {
                JsonObject v = procureView(p);
                v.addProperty("company_id", s(c, "id"));
                v.addProperty("company_name", s(c, "name"));
                v.addProperty("title", s(p, "tendering_tile"));
                v.addProperty("description", s(p, "type") + " · " + s(p, "city") + s(p, "district") + " · " + s(p, "release_date"));
                l.add(v);
            }
        }
        l.sort(Comparator.comparing((JsonObject v) -> s(v, "release_date")).reversed());
        return ok(page(l, r.page(), v -> v), "获取成功");
    }

    private JsonObject constructorList(Req r) {
        user(r, false);
        String kw = r.get("keywords");
        String spec = filter(r.get("specialty"));
        String level = filter(r.get("category") != null ? r.get("category") : r.get("level"));
        String time = r.get("time");
        String city = r.get("city");
        List<JsonObject> l = rows("constructors", c -> allWords(kw, s(c, "name") + s(c, "company_name"))
                && (spec == null || spec.equals(s(c, "specialty"))) && (level == null || level.equals(s(c, "level")) || level.equals(s(c, "category")))
                && withinDays(time, s(c, "release_date")) && cityMatch(s(c, "city"), "", city));
        return ok(page(l, r.page(), c -> {
            JsonObject v = copy(c, "id", "name", "company_name", "specialty", "category", "level", "cert_no");
            v.addProperty("issue_date", s(c, "release_date"));
            v.addProperty("site_url", siteUrl("constructor", s(c, "id")));
            return v;
        }), "获取成功");
    }

    private JsonObject qualificationList(Req r) {
        String city = r.get("city");
        String cat = filter(r.get("category"));
        String level = filter(r.get("level"));
        String time = r.get("time");
        String kw = r.get("keywords");
        List<JsonObject> l = rows("qualifications", q -> cityMatch(s(q, "city"), "", city) && (cat == null || cat.equals(s(q, "category")))
                && (level == null || level.equals(s(q, "level"))) && withinDays(time, s(q, "release_date"))
                && allWords(kw, s(q, "cert_name") + s(q, "company_name")));
        return ok(page(l, r.page(), q -> {
            JsonObject v = copy(q, "id", "cert_name", "company_name", "category", "level", "cert_no", "city");
            v.addProperty("issue_date", s(q, "release_date"));
            v.addProperty("site_url", siteUrl("qualification", s(q, "id")));
            return v;
        }), "获取成功");
    }

    private JsonObject company(Req r) {
        user(r, false);
        JsonObject c = store.find("companies", need(r, "id", "企业不存在"));
        if (c == null) {
            throw new Fail(1, "企业不存在");
        }
        return c;
    }

    private JsonObject companyDetail(Req r) {
        JsonObject c = company(r);
        JsonObject v = copy(c, "id", "name", "credit_code", "oper_name", "regist_capi", "start_date", "kind", "status", "city", "address", "scope");
        v.addProperty("site_url", abs("/page/company/" + s(c, "id") + "/companyDetail.html"));
        return ok(v, "获取成功");
    }

    /** 企业子信息列表：每条带该类信息网页的 site_url */
    private JsonObject companySubList(String action, Req r) {
        JsonObject c = company(r);
        for (String[] route : Pages.COMPANY_ROUTES) {
            String name = route[0].substring(route[0].lastIndexOf('/') + 1);
            if (!name.equalsIgnoreCase(action)) {
                continue;
            }
            String url = abs("/page/company/" + s(c, "id") + "/" + name + ".html");
            List<JsonObject> l = new ArrayList<>();
            JsonArray a = c.has(route[2]) ? c.getAsJsonArray(route[2]) : new JsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonObject v = a.get(i).getAsJsonObject().deepCopy();
                v.addProperty("id", s(c, "id") + "-" + (i + 1));
                v.addProperty("company_id", s(c, "id"));
                v.addProperty("site_url", url);
                l.add(v);
            }
            JsonObject d = page(l, r.page(), v -> v);
            // 处罚、商标、裁判文书列表的 data 是数组（其 presenter 先按数组判断），其余为 {itemList, more}
            boolean asArray = name.equals("punishList") || name.equals("tradeMarkList") || name.equals("judgementList");
            return ok(asArray ? d.get("itemList") : d, "获取成功");
        }
        throw new Fail(404, "接口不存在：" + action);
    }

    // ---------------------------------------------------------------- 企业服务与供应商

    private JsonObject enterpriseIndex() {
        JsonObject ent = store.dicts.getAsJsonObject("enterprise");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"service", "company"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : ent.getAsJsonArray(k)) {
                JsonObject o = e.getAsJsonObject();
                JsonObject v = copy(o, "id", "title", "description");
                v.addProperty("logo", abs(s(o, "logo")));
                v.addProperty("site_url", o.has("site_url") ? s(o, "site_url") : abs("/page/service/" + s(o, "id") + ".html"));
                a.add(v);
            }
            d.add(k, a);
        }
        return ok(d, "获取成功");
    }

    private JsonObject dealWith(Req r) {
        JsonObject u = user(r, true);
        JsonObject e = new JsonObject();
        e.addProperty("id", store.nextId("enquiries", 0));
        e.addProperty("user_id", s(u, "id"));
        e.addProperty("mobile", s(u, "mobile"));
        e.addProperty("service", need(r, "service", "请选择服务"));
        e.addProperty("add_time", now());
        store.table("enquiries").add(e);
        return ok(null, "登记成功");
    }

    private JsonObject supplierList(Req r) {
        user(r, false);
        String kw = r.get("keywords");
        List<JsonObject> l = rows("suppliers", o -> allWords(kw, s(o, "company_name") + s(o, "scope") + s(o, "industry_name") + s(o, "area")));
        l.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(s(o, "id"))).reversed());
        return ok(page(l, r.page(), o -> {
            JsonObject v = copy(o, "id", "company_name", "scope", "area", "industry_name", "name", "phone", "address");
            v.addProperty("business_license", abs(s(o, "business_license")));
            v.addProperty("site_url", siteUrl("supplier", s(o, "id")));
            return v;
        }), "获取成功");
    }

    private JsonObject addSupplier(Req r) {
        JsonObject u = user(r, true);
        String[][] required = {{"company_name", "请输入公司名"}, {"oper_name", "请输入法人名"}, {"name", "请输入联系人姓名"},
                {"phone", "请输入手机号"}, {"industry_name", "请选择行业"}, {"area", "请选择地区"}, {"address", "请输入详细地址"},
                {"business_license", "请上传营业执照"}, {"qualification_name", "请输入资质名"}, {"qualification", "请上传资质证书"},
                {"scope", "请输入主营项目"}};
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId("suppliers", 7000));
        o.addProperty("user_id", s(u, "id"));
        for (String[] f : required) {
            o.addProperty(f[0], rel(need(r, f[0], f[1])));
        }
        List<String> imgs = new ArrayList<>();
        for (String x : r.get("scope_img", "").split(",")) {
            if (!x.trim().isEmpty()) {
                imgs.add(rel(x.trim()));
            }
        }
        o.addProperty("scope_img", String.join(",", imgs));
        o.addProperty("add_time", now());
        store.table("suppliers").add(o);
        return ok(copy(o, "id"), "添加成功");
    }
}
