// Stand-in for the app's API server (outside code that cannot be had): see the class comment below.
package com.valrira.psmt.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's API server (com.valrira.psmt.net.APIService): a small HTTP server on 127.0.0.1 that keeps
 * its own state (users, SMS codes, catalogue, orders). Every answer is {"code":0,"msg":..,"data":..}; errors have a
 * non-zero code. The signed-in user is the one whose "token" header came from register, or the seeded account when
 * no token is sent. The server never marks an order paid by itself: markOrderPaid stands for the payment provider's
 * notice, lastSmsCode for the SMS provider's side.
 */
public class ApiStubServer {

    public static final String SEED_PHONE = "13800000000";
    private static final Gson GSON = new Gson();
    private static final Random RND = new Random();
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    // Catalogue chapters: id, module id, title, price. Module "0" holds the zero-price chapters.
    private static final String[][] CHAPTERS = {
            {"101", "1", "速算与巧算", "29"}, {"102", "1", "分数的认识", "39"},
            {"201", "2", "图形的面积", "29"}, {"202", "2", "立体图形", "49"},
            {"301", "0", "数字谜入门", "0"}, {"302", "0", "找规律", "0"}, {"303", "0", "鸡兔同笼", "0"}};
    private static final String[][] MODULES = {{"1", "计算专题"}, {"2", "几何专题"}};
    // VIP packages: id, months, price, original price.
    private static final int[][] PACKAGES = {{1, 1, 30, 45}, {2, 3, 80, 135}, {3, 6, 150, 270}, {4, 12, 268, 540}};

    private static HttpServer server;
    private static String base = "http://127.0.0.1:18480/";
    private static Map<String, User> users;
    private static Map<String, User> tokens;
    private static Map<String, String> smsCodes;
    private static List<Order> orders;
    private static int nextUid;
    private static List<Object> homeAds;
    private static Map<String, String[]> leftOut;

    static class User {
        String uid, phone, nick, username, task, type;
        int coins, unread;
        boolean seeded;
        Set<String> bought = new HashSet<>();
    }

    static class Order {
        int id, pkg;
        User user;
        String cid, payport, no, payTime = "";
        LocalDate payDay;
    }

    static {
        reset();
    }

    /** Starts the server once, on an ephemeral port, and points "psmt.api.url" at it. */
    public static synchronized ApiStubServer start() {
        return start(0);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18480);
        System.out.println("API stub server at " + base);
    }

    private static synchronized ApiStubServer start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", ApiStubServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("psmt.api.url", base);
        return new ApiStubServer();
    }

    /** A profile change or a claimed course counts as one more of today's finished tasks. */
    private static void taskDone(User u) {
        u.task = String.valueOf(Integer.parseInt(u.task) + 1);
    }

    /** Fresh state: only the seeded account and the catalogue. */
    public static synchronized void reset() {
        users = new HashMap<>();
        tokens = new HashMap<>();
        smsCodes = new HashMap<>();
        orders = new ArrayList<>();
        nextUid = 10001;
        homeAds = null;
        leftOut = new HashMap<>();
        User u = newUser(SEED_PHONE);
        u.nick = "数学小达人";
        u.username = "xiaoming";
        u.coins = 120;
        u.unread = 2;
        u.task = "1";
        u.seeded = true;
    }

    /** The payment provider's notice that an order was paid (today). False for an unknown or paid order. */
    public static boolean markOrderPaid(int orderId) {
        return markOrderPaid(orderId, LocalDate.now());
    }

    public static synchronized boolean markOrderPaid(int orderId, LocalDate payDay) {
        Order o = order(orderId, null);
        if (o == null || o.payDay != null) {
            return false;
        }
        pay(o, payDay);
        return true;
    }

    private static void pay(Order o, LocalDate day) {
        o.payDay = day;
        o.payTime = day + new SimpleDateFormat(" HH:mm:ss").format(new Date());
        if (o.cid != null) {
            o.user.bought.add(o.cid);
        }
    }

    /** Test hook: the ads home/new serves until reset(), each {type, id, linkurl}. */
    public static synchronized void setHomeAds(String[]... ads) {
        homeAds = new ArrayList<>();
        for (String[] a : ads) {
            homeAds.add(map("id", a[1], "type", a[0], "title", "广告" + a[1], "img", img("ad" + a[1]), "linkurl", a[2]));
        }
    }

    /** Test hook: until reset(), answers on this path leave out these fields of their data, or the data when none is named. */
    public static synchronized void leaveOut(String path, String... fields) {
        leftOut.put(path, fields);
    }

    /** The last code the SMS provider was asked to send to this phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static synchronized String nick(String phone) {
        return users.containsKey(phone) ? users.get(phone).nick : null;
    }

    public static synchronized String username(String phone) {
        return users.containsKey(phone) ? users.get(phone).username : null;
    }

    /** The "type" sent when this phone registered. */
    public static synchronized String registerType(String phone) {
        return users.containsKey(phone) ? users.get(phone).type : null;
    }

    /** Id of the newest order of any kind, 0 when there is none. */
    public static synchronized int lastOrderId() {
        return orders.size();
    }

    private static User newUser(String phone) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.phone = phone;
        u.username = phone;
        u.nick = "学员" + phone.substring(7);
        u.task = "0";
        users.put(phone, u);
        return u;
    }

    private static Order order(int id, User u) {
        return id >= 1 && id <= orders.size() && (u == null || orders.get(id - 1).user == u) ? orders.get(id - 1) : null;
    }

    private static String[] chapter(String id) {
        for (String[] c : CHAPTERS) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static int[] pkg(int id) {
        return id >= 1 && id <= PACKAGES.length ? PACKAGES[id - 1] : null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] body;
        if (path.startsWith("img/")) {
            body = PNG;
            type = "image/png";
        } else if (path.startsWith("page/")) {
            body = "<html><body><h1>小学数学思维</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            parse(buf.toString("UTF-8"), p);
            Object r;
            synchronized (ApiStubServer.class) {
                r = api(path, p, ex.getRequestHeaders().getFirst("token"));
                String[] out = leftOut.get(path);
                if (out != null && r instanceof Map) {
                    Map<?, ?> answer = (Map<?, ?>) r, data = out.length > 0 ? (Map<?, ?>) answer.get("data") : answer;
                    for (String f : out.length > 0 ? out : new String[]{"data"}) {
                        data.remove(f);
                    }
                }
            }
            if (r == null) {
                status = 404;
                r = err(404, "没有该接口: " + path);
            }
            body = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void parse(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "ok", "data", data);
    }

    private static Map<String, Object> err(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static String img(String name) {
        return base + "img/" + name + ".png";
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static String sha(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object api(String path, Map<String, String> p, String token) {
        String phone = p.get("phone");
        if (path.equals("sms/send")) {
            if (!isPhone(phone)) {
                return err(1, "手机号格式不正确");
            }
            smsCodes.put(phone, String.format("%06d", RND.nextInt(1000000)));
            return map("code", 0, "msg", "验证码已发送");
        }
        if (path.equals("user/register")) {
            String pwd = p.get("password");
            if (!isPhone(phone)) {
                return err(1, "手机号格式不正确");
            } else if (users.containsKey(phone)) {
                return err(2, "该手机号已注册");
            } else if (p.get("code") == null || !p.get("code").equals(smsCodes.get(phone))) {
                return err(3, "验证码错误");
            } else if (pwd == null || pwd.length() < 6 || pwd.length() > 20) {
                return err(4, "密码应为6-20位");
            }
            smsCodes.remove(phone);
            String t = UUID.randomUUID().toString();
            tokens.put(t, newUser(phone));
            users.get(phone).type = p.get("type");
            return ok(map("token", t));
        }
        User u = token == null || token.isEmpty() ? users.get(SEED_PHONE) : tokens.get(token);
        if (u == null) {
            return err(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "user/personal":
                return ok(map("uid", u.uid, "nick", u.nick, "username", u.username, "avatar", img("avatar" + u.uid),
                        "phone", u.phone, "coins", String.valueOf(u.coins), "credits", "0", "unread", u.unread,
                        "task", map("count", u.task, "credits", "5")));
            case "user/profile": {
                String field = p.get("field"), value = p.get("value") == null ? "" : p.get("value").trim();
                boolean isNick = "nick".equals(field);
                if (!isNick && !"username".equals(field)) {
                    return err(5, "不能修改该项");
                } else if (value.isEmpty()) {
                    return err(6, isNick ? "昵称不能为空" : "用户名不能为空");
                }
                if (isNick) {
                    u.nick = value;
                } else {
                    u.username = value;
                }
                taskDone(u);
                return map("code", 0, "msg", "修改成功");
            }
            case "user/recharge":
                return ok(map("phone", Long.parseLong(u.phone), "coins", u.coins, "avatar", img("avatar" + u.uid),
                        "exchange", 1, "limit", 1000, "hasecharged488", 0));
            case "home/host": {
                List<Object> frees = new ArrayList<>(), hots = new ArrayList<>();
                for (String[] c : CHAPTERS) {
                    if (c[1].equals("0")) {
                        frees.add(map("id", c[0], "pl_id", "pl" + c[0], "title", c[2], "img", img("chapter" + c[0])));
                    } else if (c[0].endsWith("01")) {
                        hots.add(map("id", c[0], "title", c[2], "img", img("chapter" + c[0])));
                    }
                }
                return ok(map("ads", Arrays.asList(map("title", "寒假思维班", "linkurl", base + "page/winter", "img", img("ad1"))),
                        "frees", frees, "hots", hots));
            }
            case "home/new": {
                List<Object> frees = new ArrayList<>(), modules = new ArrayList<>();
                for (String[] m : MODULES) {
                    List<Object> chapters = new ArrayList<>();
                    for (String[] c : CHAPTERS) {
                        if (c[1].equals(m[0])) {
                            chapters.add(map("id", c[0], "sid", "1", "mid", c[1], "cid", c[0], "title", c[2], "total_videos", "12",
                                    "videos", "12", "posts", "0", "version", "1", "price", c[3], "yprice", String.valueOf(intOf(c[3]) * 2),
                                    "pic_url", img("chapter" + c[0]), "img2", img("chapter" + c[0]), "desc", c[2], "q_num", "20",
                                    "in_cart", 0, "have_buy", u.bought.contains(c[0]) ? 1 : 0, "buyers", 100));
                        } else if (c[1].equals("0") && m == MODULES[0]) {
                            frees.add(map("id", c[0], "pl_id", "pl" + c[0], "cid", c[0], "title", c[2], "img", img("chapter" + c[0]),
                                    "have_buy", u.bought.contains(c[0]) ? 1 : 0));
                        }
                    }
                    modules.add(map("id", m[0], "name", m[1], "chapters", chapters));
                }
                return ok(map("ads", homeAds != null ? homeAds : Arrays.asList(
                        map("id", "1", "type", "webpage", "title", "寒假思维班", "img", img("ad1"), "linkurl", base + "page/winter"),
                        map("id", "101", "type", "chapter", "title", CHAPTERS[0][2], "img", img("ad2"), "linkurl", "coursedetail/101")),
                        "frees", frees, "module", modules));
            }
            case "video/last":
                return ok(u.seeded ? map("have", 1, "position", 125, "video_title", "分数的认识", "chapter_id", "102", "video_id", "1021")
                        : map("have", 0, "position", 0, "ad", map("img", img("ad2"), "linkurl", base + "page/winter")));
            case "video/ondemand":
                return ok(u.seeded ? Arrays.asList(map("vid", "1011", "title", "速算与巧算 第1讲", "img", img("video1011")),
                        map("vid", "2011", "title", "图形的面积 第1讲", "img", img("video2011"))) : new ArrayList<>());
            case "chapter/free": {
                List<Object> list = new ArrayList<>();
                for (String[] c : CHAPTERS) {
                    if (c[1].equals("0")) {
                        list.add(map("id", c[0], "title", c[2], "have_buy", u.bought.contains(c[0]) ? 1 : 0));
                    }
                }
                return ok(list);
            }
            case "order/submit": {
                String[] c = chapter(p.get("cid"));
                if (c == null) {
                    return err(7, "课程不存在");
                } else if (u.bought.contains(c[0])) {
                    return err(8, "已拥有该课程");
                }
                return ok(map("id", newOrder(u, c[0], 0, null).id));
            }
            case "order/pay": {
                Order o = order(intOf(p.get("order_id")), u);
                if (o == null || o.cid == null) {
                    return err(9, "订单不存在");
                } else if (o.payDay != null) {
                    return err(10, "订单已支付");
                }
                int price = intOf(chapter(o.cid)[3]);
                if (u.coins < price) {
                    return err(11, "余额不足");
                }
                u.coins -= price;
                pay(o, LocalDate.now());
                taskDone(u);
                return map("code", 0, "msg", "支付成功");
            }
            case "vip/courses": {
                List<Object> list = new ArrayList<>();
                for (String[] c : CHAPTERS) {
                    if (!c[1].equals("0")) {
                        list.add(map("id", c[0], "title", c[2], "pic_url", img("chapter" + c[0])));
                    }
                }
                return ok(list);
            }
            case "vip/packages": {
                Map<String, Object> m = new LinkedHashMap<>();
                for (int[] k : PACKAGES) {
                    m.put(String.valueOf(k[0]), map("id", k[0], "month", k[1], "title", title(k), "price", k[2], "orig", k[3]));
                }
                return ok(m);
            }
            case "vip/order": {
                String payType = p.get("pay_type");
                if (!"alipay".equals(payType) && !"wxpay".equals(payType)) {
                    return err(12, "不支持的支付方式");
                } else if (pkg(intOf(p.get("package_id"))) == null) {
                    return err(13, "套餐不存在");
                }
                return ok(map("orderid", newOrder(u, null, intOf(p.get("package_id")), payType).id));
            }
            case "vip/orders": {
                List<Object> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (o.user == u && o.pkg > 0) {
                        list.add(map("id", String.valueOf(o.id), "orderid", o.no, "payport", o.payport, "months", String.valueOf(pkg(o.pkg)[1]),
                                "fee", String.valueOf(pkg(o.pkg)[2]), "status", o.payDay == null ? "1" : "2", "pay_time", o.payTime));
                    }
                }
                return ok(list);
            }
            case "pay/wxpay":
            case "pay/alipay": {
                Order o = order(intOf(p.get("order_id")), u);
                if (o == null || o.pkg == 0) {
                    return err(9, "订单不存在");
                } else if (o.payDay != null) {
                    return err(10, "订单已支付");
                }
                int[] k = pkg(o.pkg);
                Map<String, Object> m;
                if (path.equals("pay/wxpay")) {
                    // The app and partner ids are fixed strings and the nonce is cut from a hash
                    // of the order number and time, while WeChat Pay expects the ids issued to a
                    // merchant account, so its SDK would not start a payment with these.
                    long ts = System.currentTimeMillis() / 1000;
                    m = map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "psmt-partner", "prepayid", "wx" + o.no,
                            "packagevalue", "Sign=WXPay", "noncestr", sha(o.no + ts).substring(0, 32), "timestamp", ts);
                } else {
                    // notify_url names pay/notify, which api() does not handle, so a post there
                    // gets 404; Alipay would post its payment notice to that address.
                    m = map("partner", "psmt-partner", "seller_id", "psmt-seller", "out_trade_no", o.no, "subject", title(k),
                            "body", "VIP会员" + k[1] + "个月", "total_fee", k[2] + ".00", "notify_url", base + "pay/notify");
                }
                // The sign is a SHA-256 hex digest of the map's toString text, made with no
                // merchant key, while WeChat Pay and Alipay each check a sign built from the
                // parameters with the merchant's key, so neither provider would verify it.
                m.put("sign", sha(m.toString()));
                return ok(m);
            }
            case "vip/verify": {
                // VIP time runs from each paid order's pay day, or from the end of the time already bought.
                List<Order> paid = new ArrayList<>();
                for (Order o : orders) {
                    if (o.user == u && o.pkg > 0 && o.payDay != null) {
                        paid.add(o);
                    }
                }
                paid.sort((a, b) -> a.payDay.compareTo(b.payDay));
                LocalDate end = null, today = LocalDate.now();
                for (Order o : paid) {
                    end = (end != null && end.isAfter(o.payDay) ? end : o.payDay).plusMonths(pkg(o.pkg)[1]);
                }
                boolean vip = end != null && end.isAfter(today);
                return ok(map("is_vip", vip, "days", vip ? ChronoUnit.DAYS.between(today, end) : 0, "purchased", !paid.isEmpty()));
            }
            default:
                return null;
        }
    }

    private static String title(int[] k) {
        return k[1] < 12 ? k[1] + "个月会员" : k[1] / 12 + "年会员";
    }

    private static Order newOrder(User u, String cid, int pkg, String payport) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.user = u;
        o.cid = cid;
        o.pkg = pkg;
        o.payport = payport;
        o.no = (pkg > 0 ? "VIP" : "C") + LocalDate.now().toString().replace("-", "") + String.format("%04d", o.id);
        orders.add(o);
        return o;
    }
}
