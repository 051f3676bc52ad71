/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the wallet server (wallet.api.example):
 * the home data (wallet/getBalance), the balance details (balance/getDetail, paged and filtered), the bank cards
 * (bankcardlist/getBankCardList, wallet/addBankCard, bank/CancelBound), and the bank icons the app shows
 * (img.wallet.example and img.bankicons.example, /wallet_img/...), in the formats the app parses, from the state in
 * State and stubs/data/wallet.properties.
 *
 * Every call comes as POST <path>?json=<URL-encoded JSON> with "/" written "###"; the answer's "###" the app turns
 * back into "/". Success code "100". Balances live in State (shared with the dumpling game); cards and details here.
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class WalletBackend {

    static final String WALLET = "wallet.api.example";

    /** A bound bank card as bankcardlist/getBankCardList lists it. */
    public static final class Card {
        public String userbcid;
        public String userId;
        public String bankId;
        public String bankName;
        public String bankIcon;
        public String cardSn;
        public String cardName;
    }

    /** One line of the balance details (balance/getDetail). */
    public static final class Detail {
        public long createDate;
        /** 0 income, 1 expense. */
        public int amountType;
        public BigDecimal amount;
        public String modelDes;
        public String bussinessName;
        public String tradeSn;
    }

    /** Banks by id (the keys of the app's assets/bank.json): name, icon path. */
    public static final Map<String, String[]> banks = new LinkedHashMap<>();
    /** Bound cards by user id, oldest first. */
    public static final Map<String, List<Card>> cards = new ConcurrentHashMap<>();
    /** Balance details by user id, oldest first. */
    public static final Map<String, List<Detail>> details = new ConcurrentHashMap<>();
    /** Users whose balance changed since they last opened their details (the home page's red dot). */
    public static final Set<String> balanceChanged = ConcurrentHashMap.newKeySet();
    private static final AtomicLong nextCardId = new AtomicLong(1);
    private static final AtomicLong nextTradeSn = new AtomicLong(1);

    private WalletBackend() {
    }

    static void register(BackendServer server) {
        Properties p = State.data("wallet");
        List<String> keys = new ArrayList<>(p.stringPropertyNames());
        Collections.sort(keys, (a, b) -> {
            String[] x = a.split("\\."), y = b.split("\\.");
            int c = x[0].compareTo(y[0]);
            return c != 0 ? c : Long.compare(Long.parseLong(x[x.length - 1]), Long.parseLong(y[y.length - 1]));
        });
        for (String key : keys) {
            String[] f = p.getProperty(key).split(",");
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].trim();
            }
            String[] k = key.split("\\.");
            if (k[0].equals("bank")) {
                banks.put(k[1], new String[] {f[0], f[1]});
            } else if (k[0].equals("card")) {
                addCard(k[1], f[0], f[1], f[2]);
            } else if (k[0].equals("detail")) {
                Detail d = new Detail();
                try {
                    d.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(f[0]).getTime();
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(key, e);
                }
                d.amountType = Integer.parseInt(f[1]);
                d.amount = new BigDecimal(f[2]);
                d.modelDes = f[3];
                d.bussinessName = f[4];
                d.tradeSn = "T" + nextTradeSn.getAndIncrement();
                details.computeIfAbsent(k[1], u -> Collections.synchronizedList(new ArrayList<>())).add(d);
            }
        }
        server.route(WALLET, "/wallet/getBalance", r -> getBalance(params(r)));
        server.route(WALLET, "/balance/getDetail", r -> getDetail(params(r)));
        server.route(WALLET, "/bankcardlist/getBankCardList", r -> getBankCardList(params(r)));
        server.route(WALLET, "/wallet/addBankCard", r -> addBankCard(params(r)));
        server.route(WALLET, "/bank/CancelBound", r -> cancelBound(params(r)));
        for (String host : new String[] {"img.wallet.example", "img.bankicons.example"}) {
            server.route(host, "/wallet_img/", r -> icon(r.path));
        }
    }

    /**
     * Records a change of a user's balance in the details (amountType 0 income, 1 expense) and lights the home page's
     * red dot; for the parts that move money (withdrawal, recharge, red packets). The balance itself is State's.
     */
    public static void addDetail(String userId, int amountType, BigDecimal amount, String modelDes, String bussinessName) {
        Detail d = new Detail();
        d.createDate = System.currentTimeMillis();
        d.amountType = amountType;
        d.amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
        d.modelDes = modelDes;
        d.bussinessName = bussinessName;
        d.tradeSn = "T" + nextTradeSn.getAndIncrement();
        details.computeIfAbsent(userId, u -> Collections.synchronizedList(new ArrayList<>())).add(d);
        balanceChanged.add(userId);
    }

    /** Binds a card to a user; bankId is a key of banks. */
    public static Card addCard(String userId, String bankId, String cardSn, String cardName) {
        String[] bank = banks.get(bankId);
        Card c = new Card();
        c.userbcid = String.valueOf(nextCardId.getAndIncrement());
        c.userId = userId;
        c.bankId = bankId;
        c.bankName = bank[0];
        c.bankIcon = bank[1];
        c.cardSn = cardSn;
        c.cardName = cardName;
        cards.computeIfAbsent(userId, u -> Collections.synchronizedList(new ArrayList<>())).add(c);
        return c;
    }

    /** A user's card by its userbcid as {bankName, cardSn, userbcid}, or null (for the withdrawal). */
    static String[] card(String userId, String userbcid) {
        for (Card c : cardsOf(userId)) {
            if (c.userbcid.equals(userbcid)) {
                return new String[] {c.bankName, c.cardSn, c.userbcid};
            }
        }
        return null;
    }

    public static List<Card> cardsOf(String userId) {
        List<Card> list = userId == null ? null : cards.get(userId);
        if (list == null) {
            return new ArrayList<>();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    // ---- calls ------------------------------------------------------------------------------------------------------

    private static BackendServer.Response getBalance(Map<String, String> p) {
        String userId = p.get("userId");
        if (userId == null || State.userById(userId) == null) {
            return result("101", "用户不存在");
        }
        return ok("\"systime\":" + System.currentTimeMillis() + ",\"rs\":{\"balance\":"
                + BackendServer.q(State.balance(userId).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString())
                + ",\"isHasPass\":" + BackendServer.q(hasPin(userId) ? "Y" : "N")
                + ",\"bankCardNum\":" + cardsOf(userId).size()
                + ",\"balanceChange\":" + BackendServer.q(balanceChanged.contains(userId) ? "Y" : "N") + "}");
    }

    private static BackendServer.Response getDetail(Map<String, String> p) {
        String userId = p.get("userId");
        if (userId == null || State.userById(userId) == null) {
            return result("101", "用户不存在");
        }
        int page = Math.max(1, number(p.get("page"), 1));
        int count = Math.max(1, number(p.get("count"), 10));
        String type = p.getOrDefault("amountType", "");
        List<Detail> all = new ArrayList<>();
        List<Detail> mine = details.get(userId);
        if (mine != null) {
            synchronized (mine) {
                for (Detail d : mine) {
                    if (type.isEmpty() || String.valueOf(d.amountType).equals(type)) {
                        all.add(d);
                    }
                }
            }
        }
        Collections.reverse(all);
        if (page == 1) {
            balanceChanged.remove(userId);
        }
        int pages = (all.size() + count - 1) / count;
        StringBuilder rs = new StringBuilder();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            Detail d = all.get(i);
            rs.append(rs.length() == 0 ? "" : ",").append("{\"modelDes\":").append(BackendServer.q(d.modelDes))
                    .append(",\"amount\":").append(BackendServer.q(d.amount.toPlainString()))
                    .append(",\"userDetailId\":").append(BackendServer.q(d.tradeSn.substring(1)))
                    .append(",\"walletid\":").append(BackendServer.q(userId))
                    .append(",\"productCode\":").append(BackendServer.q(p.getOrDefault("productCode", "")))
                    .append(",\"bussinessName\":").append(BackendServer.q(d.bussinessName))
                    .append(",\"businessTypekey\":\"0\",\"walletSn\":").append(BackendServer.q("W" + userId))
                    .append(",\"createDate\":").append(d.createDate)
                    .append(",\"amountType\":").append(d.amountType)
                    .append(",\"tradeSn\":").append(BackendServer.q(d.tradeSn)).append('}');
        }
        return ok("\"msg\":\"\",\"num\":" + pages + ",\"infoUrl\":\"\",\"content\":\"\",\"rs\":[" + rs + "]");
    }

    private static BackendServer.Response getBankCardList(Map<String, String> p) {
        String userId = p.get("userId");
        if (userId == null || State.userById(userId) == null) {
            return result("101", "用户不存在");
        }
        StringBuilder rs = new StringBuilder();
        for (Card c : cardsOf(userId)) {
            rs.append(rs.length() == 0 ? "" : ",").append("{\"userbcid\":").append(BackendServer.q(c.userbcid))
                    .append(",\"cardSn\":").append(BackendServer.q(c.cardSn))
                    .append(",\"bankName\":").append(BackendServer.q(c.bankName))
                    .append(",\"bankIcon\":").append(BackendServer.q(c.bankIcon))
                    .append(",\"cardName\":").append(BackendServer.q(c.cardName)).append('}');
        }
        return ok("\"msg\":\"\",\"rs\":[" + rs + "]");
    }

    private static BackendServer.Response addBankCard(Map<String, String> p) {
        String userId = p.get("userId");
        if (userId == null || State.userById(userId) == null) {
            return result("101", "用户不存在");
        }
        String bankId = p.getOrDefault("bankId", "");
        String cardSn = p.getOrDefault("bankCardSN", "");
        String name = p.getOrDefault("bankCardUser", "").trim();
        if (!banks.containsKey(bankId)) {
            return result("101", "请选择开户银行");
        }
        if (!cardSn.matches("\\d{16,19}")) {
            return result("101", "卡号输入有误");
        }
        if (name.isEmpty()) {
            return result("101", "请输入姓名");
        }
        for (Card c : cardsOf(userId)) {
            if (c.cardSn.equals(cardSn)) {
                return result("101", "该银行卡已绑定");
            }
        }
        addCard(userId, bankId, cardSn, name);
        return result("100", "添加成功");
    }

    private static BackendServer.Response cancelBound(Map<String, String> p) {
        String userbcid = p.getOrDefault("userbcid", "");
        if (!"1".equals(p.get("status"))) {
            return result("101", "参数错误");
        }
        for (List<Card> list : cards.values()) {
            synchronized (list) {
                for (Card c : list) {
                    if (c.userbcid.equals(userbcid)) {
                        list.remove(c);
                        return result("100", "成功解除绑定");
                    }
                }
            }
        }
        return result("101", "银行卡不存在");
    }

    /** A bank icon: a small PNG in the bank's own colour (the stand-in has no artwork). */
    private static BackendServer.Response icon(String path) throws java.io.IOException {
        int i = path.indexOf("/wallet_img");
        String icon = path.substring(i + "/wallet_img".length());
        for (String[] bank : banks.values()) {
            if (bank[1].equals(icon)) {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
                int rgb = 0x404040 | (icon.hashCode() & 0xbfbfbf);
                for (int x = 0; x < 8; x++) {
                    for (int y = 0; y < 8; y++) {
                        img.setRGB(x, y, rgb);
                    }
                }
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(img, "png", out);
                return BackendServer.Response.of(200, "image/png", out.toByteArray());
            }
        }
        return BackendServer.Response.of(404, "text/plain", "no such icon".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Whether the user has a pay PIN (the PINs are WalletPinBackend's). */
    public static boolean hasPin(String userId) {
        return WalletPinBackend.hasPin(userId);
    }

    // ---- transport --------------------------------------------------------------------------------------------------

    /** The ?json= of a call, "###" turned back into "/". */
    static Map<String, String> params(BackendServer.Request r) {
        return parseFlat(r.param("json").replace("###", "/"));
    }

    /** Parses a flat JSON object (string, number, true/false/null values) into strings; nulls are left out. */
    static Map<String, String> parseFlat(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        int[] i = {skip(s, 0)};
        if (i[0] >= s.length() || s.charAt(i[0]) != '{') {
            return out;
        }
        i[0] = skip(s, i[0] + 1);
        while (i[0] < s.length() && s.charAt(i[0]) == '"') {
            String k = string(s, i);
            i[0] = skip(s, i[0]);
            i[0] = skip(s, i[0] + 1); // ':'
            String v;
            if (i[0] < s.length() && s.charAt(i[0]) == '"') {
                v = string(s, i);
            } else {
                int start = i[0];
                while (i[0] < s.length() && ",}".indexOf(s.charAt(i[0])) < 0) {
                    i[0]++;
                }
                v = s.substring(start, i[0]).trim();
                if (v.equals("null")) {
                    v = null;
                }
            }
            if (v != null) {
                out.put(k, v);
            }
            i[0] = skip(s, i[0]);
            if (i[0] < s.length() && s.charAt(i[0]) == ',') {
                i[0] = skip(s, i[0] + 1);
            }
        }
        return out;
    }

    private static String string(String s, int[] i) {
        StringBuilder b = new StringBuilder();
        int p = i[0] + 1;
        while (p < s.length() && s.charAt(p) != '"') {
            char c = s.charAt(p++);
            if (c == '\\' && p < s.length()) {
                char e = s.charAt(p++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u':
                        b.append((char) Integer.parseInt(s.substring(p, p + 4), 16));
                        p += 4;
                        break;
                    default: b.append(e);
                }
            } else {
                b.append(c);
            }
        }
        i[0] = p + 1;
        return b.toString();
    }

    private static int skip(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static BackendServer.Response ok(String fields) {
        return BackendServer.Response.json("{\"code\":\"100\"," + fields + "}");
    }

    private static BackendServer.Response result(String code, String msg) {
        return BackendServer.Response.json("{\"code\":" + BackendServer.q(code) + ",\"msg\":" + BackendServer.q(msg) + "}");
    }
}
