// Stand-in for the funCircle app's backend: a small HTTP server, the shared state and the dispatch to the area handlers.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Executors;

public class Backend {
    static final int PAGE = 10;
    static final long DAY = 24L * 3600 * 1000;
    static final String[] STATUS_KEYS = {"bank_card_status", "identity_status", "job_status", "contacts_status",
            "operator_status", "zmrz_status", "taobao_status", "jingdong_status"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // settings (system properties at start, setters for tests)
    int versionCode = Integer.getInteger("funcircle.stub.versionCode", 37);
    String versionName = System.getProperty("funcircle.stub.versionName", "1." + versionCode + ".0");
    String description = System.getProperty("funcircle.stub.description", "修复已知问题，提升稳定性");
    String money = System.getProperty("funcircle.stub.money", "500");
    String cycle = System.getProperty("funcircle.stub.cycle", "14");
    String rentMoney = System.getProperty("funcircle.stub.rentMoney", "20");
    int minDays = Integer.getInteger("funcircle.stub.minDays", 7);
    int loansuperStatus = Integer.getInteger("funcircle.stub.loansuperStatus", 1);
    String loansuperTitle = System.getProperty("funcircle.stub.loansuperTitle", "借款超市");
    double referralReward = 5.0, overdueRate = 0.01, minWithdraw = 10.0;

    // state
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<Integer, User> usersById = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Pay> payments = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<String[]> noticeSeeds = new ArrayList<>();
    final List<Activity> activities = new ArrayList<>();
    final List<Item> market = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    int nextUserId = 10001, nextOrderId = 1, nextNoticeId = 1;
    final Random rnd = new Random();

    private ServerSocket server;
    private ExecutorService pool;

    static final class User {
        int id; String phone, pwd, refferee; long regTime; double withdrawn;
        String bankName, cardNo, holder, idNo, company, industry, companyPhone;
        final List<String[]> contacts = new ArrayList<>();
        final Map<String, String> st = new LinkedHashMap<>();
        User() { for (String k : STATUS_KEYS) st.put(k, "0"); }
    }
    static final class Order {
        int id, userId, cycle, status, moneyStatus, successStatus, renNum;
        String orderNo, model, bankCard, bankName; double money, rent, paid; long created, repayTime;
    }
    static final class Notice { int id, userId, status; String title, content; long time; }
    static final class Activity { String title, content, img, url; long time; }
    static final class Item { int id, clicks; String title, intro, img, url; }
    static final class Withdrawal { int userId, status; double sum; long applied, checked; }
    static final class Pay {
        String no, kind, code, phone; int userId, orderId, term; double sum; boolean done;
        String bankName, cardNo, holder, idNo;
    }

    /** One request: path, host, and the parameters from the query string and the body. */
    static final class Req {
        String method, path, host; JsonObject json;
        final Map<String, String> p = new HashMap<>();
        String p(String k) { return p.get(k); }
    }

    public Backend() {
        long now = System.currentTimeMillis();
        String[][] ns = {{"欢迎加入", "欢迎注册成为会员，完成认证即可评估手机回收价。"}, {"认证指南", "请依次完成银行卡、身份证、工作信息和联系人认证。"},
                {"安全提示", "请勿向他人透露验证码。"}, {"回收说明", "提交订单后我们将在1个工作日内审核。"}, {"租赁说明", "回收后手机可继续租用，到期回购。"},
                {"续租说明", "到期前可申请续租，最低续租7天。"}, {"回购说明", "到期回购需支付回收价与租金。"}, {"逾期提醒", "逾期将按日收取逾期费用。"},
                {"邀请有礼", "邀请好友注册，每人奖励" + referralReward + "元。"}, {"提现说明", "可提现金额满10元即可提现到银行卡。"}, {"客服时间", "客服工作时间 9:00-18:00。"}};
        for (String[] n : ns) noticeSeeds.add(n);
        for (int i = 1; i <= 12; i++) {
            Activity a = new Activity();
            a.title = "活动公告" + i; a.content = "第" + i + "期活动：完成认证即可参与，活动奖励以实际到账为准。";
            a.img = "activity" + i + ".png"; a.url = "https://app.example/activity/" + i + ".html"; a.time = now - i * DAY;
            activities.add(a);
        }
        String[] names = {"极速贷", "信用花", "闪电借", "小额钱包", "随心借", "周转宝", "现金侠", "易借款", "快速贷", "安心借", "好借呗", "速达钱包", "借点钱"};
        for (int i = 0; i < names.length; i++) {
            Item it = new Item();
            it.id = i + 1; it.title = names[i]; it.intro = "最高可借" + (i + 1) * 1000 + "元，最快" + (i % 3 + 1) + "小时到账";
            it.img = "https://img.example/market/" + it.id + ".png"; it.url = "https://loans.example/product/" + it.id;
            market.add(it);
        }
    }

    // ---- test / operator accessors ----
    public synchronized String lastSms(String phone) { return smsCodes.get(phone); }
    public synchronized String paySms(String businessNo) { Pay p = payments.get(businessNo); return p == null ? null : p.code; }
    public synchronized void setVersion(int code, String name, String desc) { versionCode = code; versionName = name; description = desc; }
    public synchronized void setPrices(String money, String cycle, String rentMoney) { this.money = money; this.cycle = cycle; this.rentMoney = rentMoney; }
    public synchronized void setMinDays(int minDays) { this.minDays = minDays; }
    public synchronized void setLoanSuper(int status, String title) { loansuperStatus = status; loansuperTitle = title; }
    public synchronized List<String[]> feedback() { return new ArrayList<>(feedback); }
    public synchronized List<String[]> contacts(String userId) { return new ArrayList<>(user(userId).contacts); }
    public synchronized int clicks(int itemId) { for (Item i : market) if (i.id == itemId) return i.clicks; return -1; }

    // ---- shared helpers ----
    static Map<String, Object> r(int error, String msg) { return m("error", error, "msg", msg); }
    static Map<String, Object> rd(int error, String msg, Object data) { return m("error", error, "msg", msg, "data", data); }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String s(double d) { return String.format(Locale.ROOT, "%.2f", d); }
    static Map<String, Object> time(long t) { return m("time", t); }
    static int num(String v, int def) { try { return Integer.parseInt(v.trim()); } catch (Exception e) { return def; } }
    static double dbl(String v, double def) { try { return Double.parseDouble(v.trim()); } catch (Exception e) { return def; } }
    static boolean empty(String v) { return v == null || v.trim().isEmpty() || v.equals("null"); }
    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

    User user(String id) { return usersById.get(num(id == null ? "" : id, -1)); }
    String code6() { return String.format("%06d", rnd.nextInt(1000000)); }
    /**
     * Codes are only printed to standard output here, while the app's real backend delivers them
     * to the user's phone as a text message.
     */
    void sms(String phone, String code, String what) { System.out.println("[sms] " + phone + " code " + code + (what == null ? "" : " (" + what + ")")); }
    Order currentOrder(User u) {
        Order cur = null;
        for (Order o : orders.values()) if (o.userId == u.id) cur = o;
        return cur;
    }
    void notice(User u, String title, String content) {
        Notice n = new Notice();
        n.id = nextNoticeId++; n.userId = u.id; n.title = title; n.content = content; n.time = System.currentTimeMillis();
        notices.add(n);
    }
    List<Notice> noticesOf(User u) {
        List<Notice> l = new ArrayList<>();
        for (Notice n : notices) if (n.userId == u.id) l.add(0, n);
        return l;
    }
    List<User> referred(User u) {
        List<User> l = new ArrayList<>();
        for (User x : usersById.values())
            if (x.refferee != null && (x.refferee.equals(u.phone) || x.refferee.equals(String.valueOf(u.id)))) l.add(0, x);
        return l;
    }
    /** One page (1-based curPage) of rows: {totalPages, data}. */
    static Map<String, Object> page(List<?> all, String curPage) {
        int total = Math.max(1, (all.size() + PAGE - 1) / PAGE), p = Math.max(1, num(curPage, 1));
        int from = Math.min(all.size(), (p - 1) * PAGE);
        return m("totalPages", total, "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
    }

    // ---- dispatch ----
    synchronized Object dispatch(Req q) {
        String fn = q.p("function");
        if (fn == null) fn = q.path.substring(q.path.lastIndexOf('/') + 1);
        Object o = AccountApi.handle(this, fn, q);
        if (o == null) o = HomeApi.handle(this, fn, q);
        if (o == null) o = CertApi.handle(this, fn, q);
        if (o == null) o = OrderApi.handle(this, fn, q);
        if (o == null) o = WalletApi.handle(this, fn, q);
        return o;
    }

    // ---- HTTP (own minimal server: the client puts raw UTF-8 and spaces in the request line) ----
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        pool = Executors.newCachedThreadPool(rn -> { Thread t = new Thread(rn, "stub-backend"); t.setDaemon(true); return t; });
        ServerSocket ss = server;
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    try { pool.execute(() -> serve(s)); } catch (RejectedExecutionException e) { s.close(); break; }   // stopped meanwhile
                } catch (IOException e) { break; }
            }
        }, "stub-backend-accept");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public synchronized void stop() {
        try { if (server != null) server.close(); } catch (IOException ignored) { }
        if (pool != null) pool.shutdownNow();
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            InputStream in = new BufferedInputStream(sock.getInputStream());
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            Req q = new Req();
            int a = line.indexOf(' '), z = line.lastIndexOf(' ');
            q.method = a < 0 ? line : line.substring(0, a);
            String target = z > a ? line.substring(a + 1, z) : line.substring(a + 1);
            Map<String, String> h = new HashMap<>();
            for (String l; (l = readLine(in)) != null && !l.isEmpty(); ) {
                int c = l.indexOf(':');
                if (c > 0) h.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
            }
            q.host = h.getOrDefault("host", "127.0.0.1:" + sock.getLocalPort());
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int sl = target.indexOf('/', target.indexOf("//") + 2);
                q.host = target.substring(target.indexOf("//") + 2, sl < 0 ? target.length() : sl);
                target = sl < 0 ? "/" : target.substring(sl);
            }
            int qm = target.indexOf('?');
            q.path = qm < 0 ? target : target.substring(0, qm);
            if (qm >= 0) parse(target.substring(qm + 1), q.p, false);
            byte[] body = in.readNBytes(num(h.get("content-length"), 0));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                q.json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : q.json.entrySet())
                    if (e.getValue().isJsonPrimitive()) q.p.put(e.getKey(), e.getValue().getAsString());
            } else if (!text.isEmpty()) parse(text, q.p, true);

            int code = 200; String type = "application/json; charset=utf-8"; byte[] out;
            Object o;
            try { o = dispatch(q); } catch (RuntimeException e) { e.printStackTrace(); o = null; code = 500; }
            if (o == null) { if (code == 200) code = 404; o = r(1, code == 404 ? "未知接口" : "服务器错误"); }
            if (o instanceof byte[]) { out = (byte[]) o; type = "application/vnd.android.package-archive"; }
            else if (o instanceof String) { out = ((String) o).getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8"; }
            else out = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            System.out.println("[http] " + q.method + " " + q.path + " " + q.p.get("function") + " -> " + code
                    + (o instanceof Map ? " error=" + ((Map<?, ?>) o).get("error") : ""));
            OutputStream os = sock.getOutputStream();
            os.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                    + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
        } catch (Exception e) {
            System.out.println("[http] " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
    }

    /** Lenient a=b&c=d parsing; a piece without '=' belongs to the previous value (raw '&' in text). */
    static void parse(String s, Map<String, String> p, boolean form) {
        String last = null;
        for (String part : s.split("&", -1)) {
            if (part.isEmpty()) continue;   // Volley ends a form body with "&"
            int e = part.indexOf('=');
            if (e <= 0) { if (last != null) p.put(last, p.get(last) + "&" + dec(part, form)); continue; }
            last = dec(part.substring(0, e), form);
            p.put(last, dec(part.substring(e + 1), form));
        }
    }

    static String dec(String s, boolean plus) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; i++) {
            int c = b[i];
            if (c == '+' && plus) o.write(' ');
            else if (c == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                o.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                i += 2;
            } else o.write(c);
        }
        return o.toString(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        Backend b = new Backend();
        int port = b.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(port);
        System.out.flush();
        Thread.currentThread().join();
    }
}
