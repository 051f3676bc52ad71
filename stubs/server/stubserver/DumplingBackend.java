/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the dumpling game and share-template servers,
 * in the formats the app parses, from the state in State and stubs/data.
 *
 * Dumpling game (host api.example, path /dumpling/<call>, one form field "json" holding the parameters; answers
 * {code, message, resultList}, success code 100): each day a pool of dumplings is laid out from stubs/data/dumpling.properties
 * (kind.<n>); guests (by session) and logged-in users have daily chances; a logged-in catch of money goes straight into
 * the user's wallet (State.addBalance), a guest's catch waits until loggedOutUserGoAndGet claims it for a user.
 * Share templates (host share.example, path /shareTemplate/getShareInfo): texts by template id with the parameters filled in.
 */
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class DumplingBackend {

    public static final int OK = 100;
    public static final int NONE_LEFT = 102;
    public static final int FAIL = 101;

    /** One dumpling of the day's pool. */
    public static final class Dumpling {
        public String prizeId;
        public String dumplingType;
        public String prizeAmount;
        public String prizeInfo;
        public String putUser;
        public String userImg;
        public String cardType;
        public String cardUrl;
        /** Who caught it: a user id, or null for a guest. */
        public String owner;
        public String session;
        public boolean claimed;
        public long caughtAt;
    }

    private static Properties data;
    private static LocalDate day;
    private static int seq;
    /** The dumplings still in the pot today, in the order they come out. */
    public static final LinkedList<Dumpling> pool = new LinkedList<>();
    /** Every dumpling caught, by prize id. */
    public static final Map<String, Dumpling> caught = new ConcurrentHashMap<>();
    /** A logged-in user's chances left today. */
    public static final Map<String, Integer> userChances = new ConcurrentHashMap<>();
    /** A guest session's catches today. */
    public static final Map<String, Integer> guestCatches = new ConcurrentHashMap<>();
    /** A user's shares counted today (each gives one more chance, up to chances.share.max). */
    public static final Map<String, Integer> shares = new ConcurrentHashMap<>();
    /** Users who got their daily login chances through addAcquireDumplingChance, with the guest catches they brought. */
    public static final Map<String, Integer> loginGrants = new ConcurrentHashMap<>();

    private DumplingBackend() {
    }

    static void register(BackendServer server) {
        data = State.data("dumpling");
        server.route("api.example", "/dumpling/", req -> {
            String call = req.path.substring(req.path.lastIndexOf('/') + 1);
            Map<String, String> p = parseJson(req.param("json"));
            synchronized (DumplingBackend.class) {
                newDayIfNeeded();
                return BackendServer.Response.json(answer(call, p));
            }
        });
        server.route("share.example", "/shareTemplate/getShareInfo", req -> {
            Map<String, String> p = parseJson(req.param("json"));
            return BackendServer.Response.json(shareInfo(p));
        });
        // the pages the game's WebViews open (rules; the vote page's address comes from nowDumplingNumber)
        server.route("dumpling.example", "", req -> html("活动规则", "每天登录可捞饺子，捞到的红包放入钱包。"));
        server.route("vote.example", "", req -> html("明星投票", "为你喜欢的明星投票。"));
    }

    private static BackendServer.Response html(String title, String body) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
        return BackendServer.Response.of(200, "text/html;charset=UTF-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Starts a new day: a fresh pool, everyone's chances back. Tests may call it to start over. */
    public static synchronized void resetDay() {
        day = LocalDate.now();
        pool.clear();
        userChances.clear();
        guestCatches.clear();
        shares.clear();
        loginGrants.clear();
        List<Dumpling> all = new ArrayList<>();
        for (String key : new java.util.TreeSet<>(data.stringPropertyNames())) {
            if (!key.startsWith("kind.")) {
                continue;
            }
            String[] f = data.getProperty(key).split(",", -1);
            int count = Integer.parseInt(f[0].trim());
            for (int i = 0; i < count; i++) {
                Dumpling d = new Dumpling();
                d.dumplingType = f[1].trim();
                d.prizeAmount = f[2].trim();
                d.prizeInfo = f[3].trim();
                d.putUser = f[4].trim();
                d.userImg = f[5].trim();
                d.cardType = f[6].trim();
                d.cardUrl = f[7].trim();
                all.add(d);
            }
        }
        Collections.shuffle(all, new Random(day.toEpochDay()));
        for (Dumpling d : all) {
            d.prizeId = day.toString().replace("-", "") + "-" + (++seq);
            pool.add(d);
        }
    }

    private static void newDayIfNeeded() {
        if (day == null || !day.equals(LocalDate.now())) {
            resetDay();
        }
    }

    private static int intData(String key, int def) {
        String v = data.getProperty(key);
        return v == null ? def : Integer.parseInt(v.trim());
    }

    /** A logged-in user's chances left today (the daily login chances on first use). */
    public static synchronized int chancesOf(String userId) {
        newDayIfNeeded();
        Integer c = userChances.get(userId);
        if (c == null) {
            c = intData("chances.login", 2);
            userChances.put(userId, c);
        }
        return c;
    }

    private static String answer(String call, Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        switch (call) {
            case "nowDumplingNumber":
                return result(OK, "", "{\"num\":" + BackendServer.q(String.valueOf(pool.size())) + ",\"timeup\":"
                        + BackendServer.q(data.getProperty("timeup", "0")) + ",\"vote\":"
                        + BackendServer.q(data.getProperty("vote", "0")) + ",\"voteUrl\":"
                        + BackendServer.q(data.getProperty("voteUrl", "")) + "}");
            case "loggedOutUserDumplingToplimit":
                return result(OK, "", "{\"count\":" + BackendServer.q(String.valueOf(intData("chances.guest", 3))) + "}");
            case "loggedOutUserAcquireDumpling": {
                String session = p.getOrDefault("sessionValue", "");
                int used = guestCatches.getOrDefault(session, 0);
                int left = intData("chances.guest", 3) - used;
                if (left <= 0 || pool.isEmpty()) {
                    return result(NONE_LEFT, left <= 0 ? "今天的机会用完了" : "锅里的饺子捞完了", "null");
                }
                guestCatches.put(session, used + 1);
                Dumpling d = catchOne(null, session);
                return result(OK, "", acquired(d, left));
            }
            case "loginUserAcquireDumpling": {
                if (State.userById(userId) == null) {
                    return result(FAIL, "请先登录", "null");
                }
                int left = chancesOf(userId);
                if (left <= 0 || pool.isEmpty()) {
                    return result(NONE_LEFT, left <= 0 ? "今天的机会用完了" : "锅里的饺子捞完了", "null");
                }
                userChances.put(userId, left - 1);
                Dumpling d = catchOne(userId, p.getOrDefault("sessionValue", ""));
                if ("1".equals(d.dumplingType)) {
                    State.addBalance(userId, new BigDecimal(d.prizeAmount));
                }
                d.claimed = true;
                return result(OK, "", acquired(d, left));
            }
            case "addAcquireDumplingChance": {
                if (State.userById(userId) == null) {
                    return result(FAIL, "用户不存在", "null");
                }
                chancesOf(userId);
                loginGrants.putIfAbsent(userId, Integer.parseInt(p.getOrDefault("number", "0")));
                return result(OK, "", "{\"count\":" + BackendServer.q(String.valueOf(chancesOf(userId))) + "}");
            }
            case "markShare": {
                if (State.userById(userId) == null) {
                    return result(FAIL, "用户不存在", "null");
                }
                int n = shares.getOrDefault(userId, 0);
                if (n < intData("chances.share.max", 2)) {
                    shares.put(userId, n + 1);
                    userChances.put(userId, chancesOf(userId) + 1);
                }
                return result(OK, "", "{\"count\":" + BackendServer.q(String.valueOf(chancesOf(userId))) + "}");
            }
            case "loggedOutUserGoAndGet":
                return claim(userId, p.getOrDefault("prizeidList", ""));
            case "getTimeAxis": {
                StringBuilder list = new StringBuilder("[");
                for (String key : new java.util.TreeSet<>(data.stringPropertyNames())) {
                    if (key.startsWith("timeline.")) {
                        String[] f = data.getProperty(key).split(",", -1);
                        long time = LocalDate.now().atTime(LocalTime.parse(f[1].trim()))
                                .atZone(ZoneId.systemDefault()).toEpochSecond();
                        list.append(list.length() > 1 ? "," : "").append("{\"pot\":").append(BackendServer.q(f[0].trim()))
                                .append(",\"time\":").append(BackendServer.q(String.valueOf(time)))
                                .append(",\"info\":").append(BackendServer.q(f[2].trim())).append("}");
                    }
                }
                return result(OK, "", list.append("]").toString());
            }
            case "getAdverty": {
                StringBuilder list = new StringBuilder("[");
                for (String key : new java.util.TreeSet<>(data.stringPropertyNames())) {
                    if (key.startsWith("sponsor.")) {
                        list.append(list.length() > 1 ? "," : "").append("{\"advpic\":")
                                .append(BackendServer.q(data.getProperty(key).trim())).append("}");
                    }
                }
                return result(OK, "", list.append("]").toString());
            }
            default:
                return result(FAIL, "no such call: " + call, "null");
        }
    }

    private static Dumpling catchOne(String owner, String session) {
        Dumpling d = pool.removeFirst();
        d.owner = owner;
        d.session = session;
        d.caughtAt = System.currentTimeMillis();
        caught.put(d.prizeId, d);
        return d;
    }

    private static String acquired(Dumpling d, int hasNum) {
        return "{\"userHasNum\":" + BackendServer.q(String.valueOf(hasNum)) + ",\"starIcon\":" + BackendServer.q(d.userImg)
                + ",\"starName\":" + BackendServer.q(d.putUser) + ",\"isMarkShare\":\"0\",\"dumpling\":{\"dumplingType\":"
                + BackendServer.q(d.dumplingType) + ",\"prizeId\":" + BackendServer.q(d.prizeId) + ",\"prizeAmount\":"
                + BackendServer.q(d.prizeAmount) + ",\"prizeInfo\":" + BackendServer.q(d.prizeInfo) + ",\"putUser\":"
                + BackendServer.q(d.putUser) + ",\"userImg\":" + BackendServer.q(d.userImg) + ",\"cardType\":"
                + BackendServer.q(d.cardType) + ",\"cardUrl\":" + BackendServer.q(d.cardUrl) + "}}";
    }

    /** Claims a guest's catches (comma list of prize ids) for a user: money goes into the user's wallet. */
    private static String claim(String userId, String idList) {
        State.User user = State.userById(userId);
        if (user == null) {
            return result(FAIL, "请先登录", "null");
        }
        BigDecimal total = BigDecimal.ZERO;
        int coupons = 0;
        StringBuilder list = new StringBuilder("[");
        for (String id : idList.split(",")) {
            Dumpling d = caught.get(id.trim());
            if (d == null || d.claimed || d.owner != null) {
                continue;
            }
            d.owner = userId;
            d.claimed = true;
            if ("1".equals(d.dumplingType)) {
                BigDecimal amount = new BigDecimal(d.prizeAmount);
                State.addBalance(userId, amount);
                total = total.add(amount);
            } else if (!"2".equals(d.dumplingType)) {
                coupons++;
            }
            list.append(list.length() > 1 ? "," : "").append("{\"userId\":").append(BackendServer.q(userId))
                    .append(",\"prizeId\":").append(BackendServer.q(d.prizeId)).append(",\"dumplingType\":")
                    .append(BackendServer.q(d.dumplingType)).append(",\"prizeAmount\":").append(BackendServer.q(d.prizeAmount))
                    .append(",\"prizeInfo\":").append(BackendServer.q(d.prizeInfo)).append(",\"phone\":")
                    .append(BackendServer.q(user.phone)).append(",\"status\":\"1\"}");
        }
        String message = total.signum() > 0 || coupons > 0
                ? "领取成功，" + (total.signum() > 0 ? total.setScale(2) + "元已放入钱包" : "") + (coupons > 0 ? coupons + "张优惠券已领取" : "")
                : "饺子已领取";
        return result(OK, message, list.append("]").toString());
    }

    private static String shareInfo(Map<String, String> p) {
        String template = data.getProperty("share." + p.getOrDefault("temp_id", ""));
        if (template == null) {
            return result(FAIL, "没有此分享模板", "null");
        }
        String[] f = template.split("\\|", -1);
        Map<String, String> values = parseJson(p.getOrDefault("parameter_des", "").replace('\'', '"'));
        String content = f[1].trim();
        for (Map.Entry<String, String> e : values.entrySet()) {
            content = content.replace(e.getKey(), e.getValue());
        }
        String pic = p.getOrDefault("picurl", "");
        return result(OK, "", "{\"title\":" + BackendServer.q(f[0].trim()) + ",\"content\":" + BackendServer.q(content)
                + ",\"url\":" + BackendServer.q(f[2].trim()) + ",\"picurl\":" + BackendServer.q(pic.isEmpty() ? f[3].trim() : pic) + "}");
    }

    private static String result(int code, String message, String resultList) {
        return "{\"code\":" + code + ",\"message\":" + BackendServer.q(message) + ",\"resultList\":" + resultList + "}";
    }

    /** Reads a flat JSON object (string, number, boolean and null values) into strings. */
    static Map<String, String> parseJson(String json) {
        Map<String, String> out = new LinkedHashMap<>();
        if (json == null) {
            return out;
        }
        int[] i = {json.indexOf('{') + 1};
        if (i[0] == 0) {
            return out;
        }
        while (i[0] < json.length()) {
            skip(json, i);
            if (i[0] >= json.length() || json.charAt(i[0]) == '}') {
                break;
            }
            String key = string(json, i);
            skip(json, i);
            i[0]++; // ':'
            skip(json, i);
            String value;
            if (json.charAt(i[0]) == '"') {
                value = string(json, i);
            } else {
                int start = i[0];
                while (i[0] < json.length() && ",}".indexOf(json.charAt(i[0])) < 0) {
                    i[0]++;
                }
                value = json.substring(start, i[0]).trim();
                if ("null".equals(value)) {
                    value = "";
                }
            }
            out.put(key, value);
            skip(json, i);
            if (i[0] < json.length() && json.charAt(i[0]) == ',') {
                i[0]++;
            }
        }
        return out;
    }

    private static void skip(String s, int[] i) {
        while (i[0] < s.length() && Character.isWhitespace(s.charAt(i[0]))) {
            i[0]++;
        }
    }

    private static String string(String s, int[] i) {
        StringBuilder b = new StringBuilder();
        i[0]++; // opening quote
        while (i[0] < s.length() && s.charAt(i[0]) != '"') {
            char c = s.charAt(i[0]++);
            if (c == '\\' && i[0] < s.length()) {
                char e = s.charAt(i[0]++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16)); i[0] += 4; break;
                    default: b.append(e);
                }
            } else {
                b.append(c);
            }
        }
        i[0]++; // closing quote
        return b.toString();
    }
}
