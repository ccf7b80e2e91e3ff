/*
 * Stand-in for the app's API server, written from the app's calls: the in-memory store behind
 * it, seeded from /apistub/data.json, with the rules the app's screens show (periods sold in
 * numbers 10000001.., winner at the reveal = sum of the last 100 site-wide buy times (HHmmssSSS)
 * up to the reveal time % total + 10000001, or the sold number nearest to it).
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    public static class Goods {
        public int goodsID, sortID, quantity, goodsTag, codeType, limitBuy;
        public String name, sname, altName, pic;
        public List<String> pics = new ArrayList<String>();
        public boolean onSale = true;
        /** Order attributes (OrderByAttr: sortID, sortName, sortPID, sortPname) a winner picks from. */
        public final List<JsonObject> attrs = new ArrayList<JsonObject>();
        /** Papers a winner gives (OrderIdentify: isortID, isortName, isortType 0 text / 2 photo). */
        public final List<JsonObject> papers = new ArrayList<JsonObject>();
    }

    public static class Period {
        public int codeID, goodsID, period, quantity, sales;
        /** 1 selling, 2 sold out and counting down, 3 revealed. */
        public int state = 1;
        public long startTime, soldOutTime, revealTime;
        public int rno, winnerID, winnerBuyCount;
        public long checkSum;
        public final List<Buy> buys = new ArrayList<Buy>();
        /** The 100 (or fewer) site-wide buys whose times were summed, newest first. */
        public final List<Buy> calcBuys = new ArrayList<Buy>();
        final List<Integer> pool = new ArrayList<Integer>();
    }

    public static class Buy {
        public int buyID, userID, codeID, num;
        public int[] codes;
        public long time;
        public String shopId, ip = "127.0.0.1", ipAddr = "广东省深圳市", device = "Android";
    }

    public static class User {
        public int userID, sex, liveArea, birthArea, experience;
        public String userName, mobile = "", email = "", token, photo = "", sign = "", birthday = "", qq = "";
        /** Login ciphertext (loginStr/regStr) exactly as the app sent it. */
        public String loginCipher;
        public String payPwdCipher;
        /** 小额免密: a payment from points and balance up to this amount needs no pay password (0: off). */
        public double freePayMoney;
        /** Wrong pay passwords in a row, the time a lock (5 wrong) ends, and the check number the last
         *  passed check (ShopCart/isPayPassWord or checkPayPassWord) issued for userBuyWithBalance. */
        public int payPwdErrors;
        public long payLockUntil;
        public String payCheckSN;
        /** Wrong passwords in a row when binding a QQ/WeChat sign-in to this account, and the time
         *  the lock that the third one sets (5 minutes) ends. */
        public int loginErrors;
        public long loginLockUntil;
        /** Every pwdStr/resetStr the app sent for this user, as sent. */
        public final List<String> passwordChanges = new ArrayList<String>();
        public double balance;
        public long points;
        public double lng, lat;
        public int bindType = 0;
        /** Server-side cart: codeID -> count, as the last shopCart/submitCartNum sent it. */
        public final Map<Integer, Integer> cart = new LinkedHashMap<Integer, Integer>();
        public boolean buyNext;
        public final List<Address> addresses = new ArrayList<Address>();
        public final List<Log> logs = new ArrayList<Log>();
        public final Set<Integer> friends = new LinkedHashSet<Integer>();
    }

    public static class Address {
        public int contactID, areaID, areaDID, isDefault;
        public String name = "", address = "", zip = "", tel = "", mobile = "";
    }

    public static class Log {
        public int rowID, type; // 1 consumption, 2 recharge
        public double money;
        public long time;
        public String typeName;
    }

    public static class Area {
        public int areaID, areaPID;
        public String areaName, areaZip;
    }

    public static class Post {
        public int postID, userID, codeID, hits, state = 1;
        public String title, content, pics;
        public long time;
        public final List<Reply> replies = new ArrayList<Reply>();
    }

    public static class Reply {
        public int replyID, userID;
        public String content;
        public long time;
    }

    public static class PrivMsg {
        public int msgID, fromID, toID;
        public String content;
        public long time;
        public boolean read;
    }

    public static class SysMsg {
        public int msgID, toID, type;
        public String title, content, url = "";
        public long time;
        public boolean read;
    }

    public static class Apply {
        public int applyID, fromID, toID;
        public long time;
    }

    public static class Card {
        public String account, pwdCipher;
        public int value, state; // 0 unavailable, 1 usable, 2 used
        public int usedBy;
    }

    /** A payment order (shopCart/userBuyWith*). */
    public static class Shop {
        public String shopId;
        public int userID;
        public boolean paid, recharge, buyNext;
        public double money;
        public final Map<Integer, Integer> items = new LinkedHashMap<Integer, Integer>();
        public final List<Buy> done = new ArrayList<Buy>();
        public final Map<Integer, Integer> failed = new LinkedHashMap<Integer, Integer>();
    }

    /** A won period's delivery order. */
    public static class Order {
        /** The app's order states: 1 confirm the address, 2 waiting for dispatch, 3 shipped, 10 received. */
        public int orderNo, codeID, userID, contactID, state = 1;
        public String shipTime = "", shipRemark = "", papers = "", specIDs = "", deltaNumber = "";
        public String expressName = "", expressNo = "", expressTime = "";
        /** Papers given for this order: isortID -> content (a text, or an uploaded file's name). */
        public final Map<Integer, String> idents = new LinkedHashMap<Integer, String>();
        public final List<String[]> steps = new ArrayList<String[]>(); // time, text
    }

    public final Map<Integer, Goods> goods = new LinkedHashMap<Integer, Goods>();
    public final Map<Integer, Period> periods = new LinkedHashMap<Integer, Period>();
    public final List<Buy> buys = new ArrayList<Buy>();
    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final List<JsonObject> sorts = new ArrayList<JsonObject>();
    public final List<JsonObject> banners = new ArrayList<JsonObject>();
    public final List<String> hotSearch = new ArrayList<String>();
    public final List<Area> areas = new ArrayList<Area>();
    public final List<Post> posts = new ArrayList<Post>();
    public final List<PrivMsg> privMsgs = new ArrayList<PrivMsg>();
    public final List<SysMsg> sysMsgs = new ArrayList<SysMsg>();
    public final List<Apply> applies = new ArrayList<Apply>();
    public final Map<String, Card> cards = new LinkedHashMap<String, Card>();
    public final Map<String, Shop> shops = new LinkedHashMap<String, Shop>();
    public final List<Order> orders = new ArrayList<Order>();
    /** mobile (or e-mail) -> the code the stand-in "sent" (it sends none). */
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    public final List<String> feedback = new ArrayList<String>();
    public final List<String> errorReports = new ArrayList<String>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
    /** QQ/WeChat openid -> userID, and pending sign-in keys -> openid. */
    public final Map<String, Integer> socialBindings = new HashMap<String, Integer>();
    public final Map<String, String> socialKeys = new HashMap<String, String>();
    /** Pending sign-in key -> the mobile the app named for it (Register/register*userInfo). */
    public final Map<String, String> socialMobiles = new HashMap<String, String>();
    /** Mobile of the last code checked by Register/mobileRegsn (registration keys users by ciphertext). */
    public String lastVerifiedMobile = "";

    /** Update/update: 0 answers the requesting app's own appCode (no update needed). */
    public int updateVersion = 0;
    public int updateMinVersion = 0;
    public int updateFlag = 0;
    public String updateUrl = "http://app.download.example/yyg.apk";
    /** Time between a period's sell-out and its reveal. */
    public long revealDelayMs = 60000L;
    public long clockOffsetMs = 0L;

    private int nextCodeID = 100, nextBuyID = 1, nextUserID = 2000, nextPostID = 1, nextReplyID = 1,
            nextMsgID = 1, nextApplyID = 1, nextShopID = 1, nextOrderNo = 1, nextContactID = 100, nextLogID = 1,
            nextUpload = 1;
    private long lastBuyTime;
    /**
     * The seed 7 is fixed, so the shuffled number pools, the seed buyers and amounts, the SMS
     * codes and the tokens come out the same on every start.
     */
    private final Random random = new Random(7);

    public Store() {
        this("/apistub/data.json");
    }

    public Store(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing " + resource);
            load(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- accessors for tests

    public long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    public synchronized User userByWeb(String web) {
        try {
            return users.get(Integer.parseInt(web.trim()));
        } catch (NumberFormatException e) {
            for (User u : users.values()) if (u.userName.equals(web)) return u;
            return null;
        }
    }

    /** The SMS code registration/binding would have sent to this mobile. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized Period period(int codeID) {
        return periods.get(codeID);
    }

    /** The period of this goods now on sale (or the newest one). */
    public synchronized Period currentPeriod(int goodsID) {
        Period last = null;
        for (Period p : periods.values()) if (p.goodsID == goodsID) last = p;
        return last;
    }

    public synchronized List<Period> periodsOf(int goodsID) {
        List<Period> l = new ArrayList<Period>();
        for (Period p : periods.values()) if (p.goodsID == goodsID) l.add(0, p);
        return l;
    }

    public synchronized List<Post> posts() {
        return new ArrayList<Post>(posts);
    }

    public synchronized List<PrivMsg> messagesTo(int userID) {
        List<PrivMsg> l = new ArrayList<PrivMsg>();
        for (PrivMsg m : privMsgs) if (m.toID == userID) l.add(m);
        return l;
    }

    public synchronized List<Apply> appliesTo(int userID) {
        List<Apply> l = new ArrayList<Apply>();
        for (Apply a : applies) if (a.toID == userID) l.add(a);
        return l;
    }

    /** Add a user (e.g. with a login ciphertext a test computed); returns it. */
    public synchronized User addUser(String name, String mobile, String loginCipher, double balance) {
        User u = new User();
        u.userID = nextUserID++;
        u.userName = name;
        u.mobile = mobile;
        u.loginCipher = loginCipher;
        u.balance = balance;
        u.token = newToken(u.userID);
        users.put(u.userID, u);
        return u;
    }

    // ---------------------------------------------------------------- rules

    /** Reveals the sold-out periods whose countdown has ended. Called before every answer. */
    public synchronized void tick() {
        long now = now();
        for (Period p : new ArrayList<Period>(periods.values())) {
            if (p.state == 2 && now >= p.revealTime) reveal(p);
        }
    }

    /** Buys up to num numbers of period p for user u; returns the record, or null if none was left. */
    public synchronized Buy buy(User u, Period p, int num, long time, String shopId) {
        int n = Math.min(num, p.quantity - p.sales);
        if (p.state != 1 || n <= 0) return null;
        Buy b = new Buy();
        b.buyID = nextBuyID++;
        b.userID = u.userID;
        b.codeID = p.codeID;
        b.num = n;
        b.time = lastBuyTime = Math.max(time, lastBuyTime + 1);
        b.shopId = shopId;
        b.codes = new int[n];
        for (int i = 0; i < n; i++) b.codes[i] = p.pool.remove(p.pool.size() - 1);
        p.buys.add(b);
        buys.add(b);
        p.sales += n;
        u.experience += n;
        if (p.sales >= p.quantity) soldOut(p, b.time);
        return b;
    }

    /** HHmmssSSS of a buy time, the value the calculation screen sums. */
    public static long timeCode(long time) {
        return Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(time)));
    }

    private void soldOut(Period p, long time) {
        p.state = 2;
        p.soldOutTime = time;
        p.revealTime = time + revealDelayMs;
        Goods g = goods.get(p.goodsID);
        if (g != null && g.onSale) newPeriod(g, p.period + 1, time);
    }

    /**
     * The rule the calculation screen (CheckCalculateActivity) shows: the last 100 site-wide buys
     * up to the reveal time (codeRTime), their HHmmssSSS values summed, sum % total + 10000001;
     * if that number was not sold, the sold number nearest to it wins.
     */
    private void draw(Period p) {
        long sum = 0;
        for (int i = buys.size() - 1; i >= 0 && p.calcBuys.size() < 100; i--) {
            Buy b = buys.get(i);
            if (b.time > p.revealTime) continue;
            p.calcBuys.add(b);
            sum += timeCode(b.time);
        }
        p.checkSum = sum;
        int target = (int) (sum % p.quantity) + 10000001;
        Buy owner = null;
        int best = Integer.MAX_VALUE;
        for (Buy b : p.buys) {
            for (int c : b.codes) {
                if (Math.abs(c - target) < best) {
                    best = Math.abs(c - target);
                    owner = b;
                    p.rno = c;
                }
            }
        }
        p.winnerID = owner.userID;
        p.winnerBuyCount = countBought(p, owner.userID);
    }

    private void reveal(Period p) {
        draw(p);
        p.state = 3;
        Order o = new Order();
        o.orderNo = nextOrderNo++;
        o.codeID = p.codeID;
        o.userID = p.winnerID;
        o.steps.add(new String[]{fmt(p.revealTime), "获得商品"});
        orders.add(o);
        Goods g = goods.get(p.goodsID);
        sysMsg(p.winnerID, 2, "恭喜您获得商品", "恭喜您获得(第" + p.period + "云)" + (g == null ? "" : g.name)
                + "，幸运云购码 " + p.rno + "，请尽快确认收货地址。", p.revealTime);
    }

    /** The seller ships a confirmed order (no app call does this): state 3 with the express details. */
    public synchronized void ship(Order o, String expressName, String expressNo) {
        o.state = 3;
        o.expressName = expressName;
        o.expressNo = expressNo;
        o.expressTime = fmt(now());
        o.steps.add(new String[]{o.expressTime, "商品已发货，" + expressName + " " + expressNo});
    }

    public synchronized Order order(int orderNo) {
        for (Order o : orders) if (o.orderNo == orderNo) return o;
        return null;
    }

    public synchronized Period newPeriod(Goods g, int number, long time) {
        Period p = new Period();
        p.codeID = nextCodeID++;
        p.goodsID = g.goodsID;
        p.period = number;
        p.quantity = g.quantity;
        p.startTime = time;
        for (int i = 0; i < g.quantity; i++) p.pool.add(10000001 + i);
        Collections.shuffle(p.pool, random);
        periods.put(p.codeID, p);
        return p;
    }

    public synchronized int countBought(Period p, int userID) {
        int n = 0;
        for (Buy b : p.buys) if (b.userID == userID) n += b.num;
        return n;
    }

    /** Pays a shop (payment order) from points then balance; false if they do not cover it. */
    public synchronized boolean payShop(Shop s, long pointsUsed, boolean useBalance) {
        User u = users.get(s.userID);
        int total = 0;
        for (int n : s.items.values()) total += n;
        double fromPoints = Math.min(pointsUsed, u.points) / 100.0;
        double rest = total - fromPoints;
        if (rest > 0.0001 && (!useBalance || u.balance + 0.0001 < rest)) return false;
        u.points -= Math.round(fromPoints * 100);
        u.balance = Math.max(0, u.balance - Math.max(0, rest));
        long t = now();
        for (Map.Entry<Integer, Integer> e : s.items.entrySet()) {
            Period p = periods.get(e.getKey());
            int left = e.getValue();
            while (p != null && left > 0) {
                Goods g = goods.get(p.goodsID);
                int can = g.limitBuy > 0 ? Math.min(left, g.limitBuy - countBought(p, u.userID)) : left;
                Buy b = can > 0 ? buy(u, p, can, t, s.shopId) : null;
                if (b == null) break;
                s.done.add(b);
                left -= b.num;
                p = left > 0 && s.buyNext && p.state != 1 ? currentPeriod(p.goodsID) : null;
                if (p != null && p.state != 1) p = null;
            }
            if (left > 0) s.failed.put(e.getKey(), left);
        }
        int refund = 0;
        for (int n : s.failed.values()) refund += n;
        double spent = total - refund;
        u.balance += Math.min(refund, Math.max(0, rest)); // numbers not bought go back to the balance
        s.paid = true;
        log(u, 1, spent, "云购消费");
        u.cart.clear();
        return true;
    }

    public synchronized Shop newShop(User u) {
        Shop s = new Shop();
        s.shopId = String.valueOf(100000 + nextShopID++);
        s.userID = u.userID;
        shops.put(s.shopId, s);
        return s;
    }

    public synchronized void recharge(User u, double money, String typeName) {
        u.balance += money;
        log(u, 2, money, typeName);
    }

    public synchronized Log log(User u, int type, double money, String typeName) {
        Log l = new Log();
        l.rowID = nextLogID++;
        l.type = type;
        l.money = money;
        l.time = now();
        l.typeName = typeName;
        u.logs.add(0, l);
        return l;
    }

    public synchronized SysMsg sysMsg(int toID, int type, String title, String content, long time) {
        SysMsg m = new SysMsg();
        m.msgID = nextMsgID++;
        m.toID = toID;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = time;
        sysMsgs.add(0, m);
        return m;
    }

    public synchronized PrivMsg sendPrivate(int fromID, int toID, String content) {
        PrivMsg m = new PrivMsg();
        m.msgID = nextMsgID++;
        m.fromID = fromID;
        m.toID = toID;
        m.content = content;
        m.time = now();
        privMsgs.add(m);
        return m;
    }

    public synchronized Apply apply(int fromID, int toID) {
        for (Apply a : applies) if (a.fromID == fromID && a.toID == toID) return a;
        Apply a = new Apply();
        a.applyID = nextApplyID++;
        a.fromID = fromID;
        a.toID = toID;
        a.time = now();
        applies.add(0, a);
        return a;
    }

    public synchronized Post addPost(User u, int codeID, String title, String content, String pics) {
        Post p = new Post();
        p.postID = nextPostID++;
        p.userID = u.userID;
        p.codeID = codeID;
        p.title = title;
        p.content = content;
        p.pics = pics;
        p.time = now();
        posts.add(0, p);
        return p;
    }

    public synchronized Reply addReply(Post p, User u, String content) {
        Reply r = new Reply();
        r.replyID = nextReplyID++;
        r.userID = u.userID;
        r.content = content;
        r.time = now();
        p.replies.add(0, r);
        return r;
    }

    public synchronized Address addAddress(User u) {
        Address a = new Address();
        a.contactID = nextContactID++;
        u.addresses.add(a);
        return a;
    }

    public synchronized String saveUpload(byte[] data, String ext) {
        String name = "up" + (nextUpload++) + "." + (ext == null || ext.isEmpty() ? "jpg" : ext);
        uploads.put(name, data);
        return name;
    }

    public synchronized String newSmsCode(String mobile) {
        String code = String.format("%06d", 100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        return code;
    }

    public synchronized String newToken(int userID) {
        return "tok-" + userID + "-" + Long.toString(Math.abs(random.nextLong()), 36);
    }

    public Area area(int id) {
        for (Area a : areas) if (a.areaID == id) return a;
        return null;
    }

    public String areaName(int id) {
        Area a = area(id);
        if (a == null) return "";
        Area parent = area(a.areaPID);
        return (parent != null ? areaName(parent.areaID) + " " : "") + a.areaName;
    }

    public static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static String fmtMs(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(time));
    }

    // ---------------------------------------------------------------- seed

    private static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static int num(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private static double dbl(JsonObject o, String k, double def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    private static List<JsonObject> list(JsonObject root, String k) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        JsonArray a = root.has(k) ? root.getAsJsonArray(k) : new JsonArray();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    private void load(JsonObject root) {
        sorts.addAll(list(root, "sorts"));
        banners.addAll(list(root, "banners"));
        if (root.has("hotSearch")) for (JsonElement e : root.getAsJsonArray("hotSearch")) hotSearch.add(e.getAsString());
        for (JsonObject o : list(root, "areas")) {
            Area a = new Area();
            a.areaID = num(o, "areaID", 0);
            a.areaPID = num(o, "areaPID", 0);
            a.areaName = str(o, "areaName", "");
            a.areaZip = str(o, "areaZip", "");
            areas.add(a);
        }
        for (JsonObject o : list(root, "users")) {
            User u = new User();
            u.userID = num(o, "userID", 0);
            u.userName = str(o, "userName", "");
            u.mobile = str(o, "mobile", "");
            u.email = str(o, "email", "");
            u.token = str(o, "token", null);
            u.loginCipher = str(o, "loginCipher", null);
            u.photo = str(o, "userPhoto", "");
            u.sign = str(o, "sign", "");
            u.balance = dbl(o, "balance", 0);
            u.points = num(o, "points", 0);
            u.experience = num(o, "experience", 0);
            u.sex = num(o, "sex", 0);
            u.liveArea = num(o, "liveArea", 0);
            u.birthArea = num(o, "birthArea", 0);
            u.lng = dbl(o, "lng", 0);
            u.lat = dbl(o, "lat", 0);
            if (u.token == null) u.token = newToken(u.userID);
            users.put(u.userID, u);
        }
        for (JsonObject o : list(root, "addresses")) {
            User u = users.get(num(o, "userID", 0));
            Address a = addAddress(u);
            a.name = str(o, "contactName", "");
            a.mobile = str(o, "contactMobile", "");
            a.tel = str(o, "contactTel", "");
            a.zip = str(o, "contactZip", "");
            a.address = str(o, "contactAddress", "");
            a.areaID = num(o, "areaID", 0);
            a.areaDID = num(o, "areaDID", 0);
            a.isDefault = num(o, "contactDefault", 0);
        }
        for (JsonObject o : list(root, "rechargeCards")) {
            Card c = new Card();
            c.account = str(o, "cardAccount", "");
            c.value = num(o, "value", 0);
            c.state = num(o, "state", 1);
            c.pwdCipher = str(o, "pwdCipher", null);
            cards.put(c.account, c);
        }
        // Goods and their history: the seed users buy, on a clock that starts two days ago.
        List<User> buyers = new ArrayList<User>(users.values());
        // the seed clock starts at 08:00 two days ago, so the seed buy times (and the winners
        // they give) are the same on every start
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // The seed clock starts from now() at load time, so a clockOffsetMs set before
        // construction would move it. Once built, the offset shifts only later calls.
        cal.setTimeInMillis(now() - 2L * 24 * 3600 * 1000);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 8);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        long t = cal.getTimeInMillis();
        List<JsonObject> goodsSeed = list(root, "goods");
        for (JsonObject o : goodsSeed) {
            Goods g = new Goods();
            g.goodsID = num(o, "goodsID", 0);
            g.sortID = num(o, "sortID", 0);
            g.name = str(o, "goodsName", "");
            g.sname = str(o, "goodsSName", g.name);
            g.altName = str(o, "goodsAltName", "");
            g.pic = str(o, "goodsPic", "");
            if (o.has("pics")) for (JsonElement e : o.getAsJsonArray("pics")) g.pics.add(e.getAsString());
            g.quantity = num(o, "codeQuantity", 10);
            g.goodsTag = num(o, "goodsTag", 0);
            g.codeType = num(o, "codeType", 0);
            g.limitBuy = num(o, "codeLimitBuy", 0);
            g.attrs.addAll(list(o, "attrs"));
            g.papers.addAll(list(o, "papers"));
            goods.put(g.goodsID, g);
            newPeriod(g, 1, t);
        }
        long saved = revealDelayMs;
        revealDelayMs = 60000L;
        for (JsonObject o : goodsSeed) {
            Goods g = goods.get(num(o, "goodsID", 0));
            int target = num(o, "history", 0);
            for (Period p = currentPeriod(g.goodsID); p.period <= target; p = currentPeriod(g.goodsID)) {
                t = seedBuy(buyers, g, p, p.quantity - p.sales, t);
            }
        }
        for (JsonObject o : goodsSeed) {
            Goods g = goods.get(num(o, "goodsID", 0));
            Period p = currentPeriod(g.goodsID);
            t = seedBuy(buyers, g, p, Math.min(num(o, "sold", 0), p.quantity - 1), t);
        }
        revealDelayMs = saved;
        tick();
        for (JsonObject o : list(root, "posts")) {
            Period p = null;
            for (Period x : periodsOf(num(o, "goodsID", 0))) if (x.period == num(o, "period", 1)) p = x;
            if (p == null || p.state != 3) continue;
            Post post = addPost(users.get(p.winnerID), p.codeID, str(o, "title", ""), str(o, "content", ""), str(o, "pics", ""));
            post.hits = num(o, "hits", 0);
            post.time = p.revealTime + 3600 * 1000L;
            for (JsonObject r : list(o, "replies")) {
                Reply reply = addReply(post, users.get(num(r, "userID", 0)), str(r, "content", ""));
                reply.time = post.time + 600 * 1000L;
            }
        }
        if (root.has("friends")) {
            for (JsonElement e : root.getAsJsonArray("friends")) {
                JsonArray pair = e.getAsJsonArray();
                int a = pair.get(0).getAsInt(), b = pair.get(1).getAsInt();
                users.get(a).friends.add(b);
                users.get(b).friends.add(a);
            }
        }
        for (JsonObject o : list(root, "friendApplies")) apply(num(o, "from", 0), num(o, "to", 0));
        for (JsonObject o : list(root, "privateMessages")) sendPrivate(num(o, "from", 0), num(o, "to", 0), str(o, "content", ""));
        for (JsonObject o : list(root, "systemMessages")) {
            // messageType: 0 a notice, 1 a friend-request notice, 2 a notice with a picture
            SysMsg m = sysMsg(num(o, "to", 0), num(o, "type", 0), str(o, "title", ""), str(o, "content", ""), now());
            m.url = str(o, "url", "");
        }
    }

    private long seedBuy(List<User> buyers, Goods g, Period p, int count, long t) {
        for (int guard = 0; count > 0 && p.state == 1 && guard < 10000; guard++) {
            User u = buyers.get(random.nextInt(buyers.size()));
            int n = Math.min(count, 1 + random.nextInt(Math.max(1, p.quantity / 6)));
            if (g.limitBuy > 0) n = Math.min(n, g.limitBuy - countBought(p, u.userID));
            t += 30000 + random.nextInt(600000);
            if (n <= 0) continue;
            Shop s = newShop(u);
            s.items.put(p.codeID, n);
            Buy b = buy(u, p, n, t, s.shopId);
            s.done.add(b);
            s.paid = true;
            Log l = log(u, 1, n, "云购消费");
            l.time = b.time;
            count -= n;
        }
        return t;
    }
}
