/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the wallet's pay-PIN, encryption-key and withdrawal calls (wallet.api.example, encrypt.api.example),
 * in the formats the app parses, from the state in State and stubs/data.
 *
 * Encrypted calls (pay/setPassword, pay/checkPassword, tixian/getMoney) come as ?json=<URL-encoded Base64 of
 * AES-128/ECB/PKCS5Padding>&&tradeId=<id>: the key is the one encrypt/getkey handed out under that id (used once).
 * In every JSON the client sends, "/" stands as "###".
 */
package stubserver;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class WalletPinBackend {

    static final String WALLET = "wallet.api.example";
    static final String ENCRYPT = "encrypt.api.example";
    /** Wrong PINs in a row that lock the PIN. */
    public static final int MAX_TRIES = 5;
    /** How long a locked PIN stays locked. */
    static final long LOCK_MILLIS = 2L * 60 * 60 * 1000;

    /** A withdrawal as money/getDrawMoneyLog lists it. */
    public static final class Withdrawal {
        public String tradeSn;
        public String userId;
        public String productCode;
        public BigDecimal amount;
        public BigDecimal fees;
        public String userbcid;
        public String bankName;
        public String cardSn;
        /** 0 failed, 1 done, 3 being processed. */
        public String status = "3";
        public long createDate;
    }

    /** Pay PINs by user id. */
    public static final Map<String, String> pins = new ConcurrentHashMap<>();
    /** Wrong PINs in a row, by user id. */
    public static final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** When the lock of a user's PIN began. */
    static final Map<String, Long> lockedAt = new ConcurrentHashMap<>();
    /** Users who proved themselves (SMS code or current PIN) and may now set a PIN once. */
    static final Map<String, Boolean> maySetPin = new ConcurrentHashMap<>();
    /** Withdrawals by user id, oldest first. */
    public static final Map<String, List<Withdrawal>> withdrawals = new ConcurrentHashMap<>();
    /** Keys handed out by encrypt/getkey, by id; each serves one call. */
    static final Map<String, String> keys = new ConcurrentHashMap<>();
    private static final AtomicLong nextKeyId = new AtomicLong(1);
    private static final SecureRandom random = new SecureRandom();
    private static Properties conf = new Properties();

    private WalletPinBackend() {
    }

    static void register(BackendServer server) {
        conf = State.data("walletpin");
        for (String k : conf.stringPropertyNames()) {
            if (k.startsWith("pin.")) {
                pins.put(k.substring(4), conf.getProperty(k).trim());
            }
        }
        server.route(ENCRYPT, "/encrypt/getkey", r -> getKey());
        server.route(WALLET, "/pay/getCode", r -> getCode(plain(r)));
        server.route(WALLET, "/pay/checkCode", r -> checkCode(plain(r)));
        server.route(WALLET, "/pay/setPassword", r -> setPassword(r.params.containsKey("tradeId") ? decrypt(r) : plain(r)));
        server.route(WALLET, "/pay/checkPassword", r -> checkPassword(decrypt(r)));
        server.route(WALLET, "/pay/passwordIsOK", r -> passwordIsOk(plain(r)));
        server.route(WALLET, "/wallet/getErrNum", r -> getErrNum(plain(r)));
        server.route(WALLET, "/tixian/getconf", r -> getConf());
        server.route(WALLET, "/tixian/getMoney", r -> getMoney(decrypt(r)));
        server.route(WALLET, "/money/getDrawMoneyLog", r -> drawMoneyLog(plain(r)));
    }

    /** True when the user has a pay PIN. */
    public static boolean hasPin(String userId) {
        return userId != null && pins.containsKey(userId);
    }

    /** Checks a pay PIN (for payments from the wallet balance): false when none is set, it is locked, or it differs. */
    public static boolean checkPin(String userId, String pin) {
        return hasPin(userId) && !locked(userId) && pins.get(userId).equals(pin);
    }

    /** The key under which the SMS stand-in keeps the pay-PIN code of a user (read it with State.lastSms). */
    public static String smsKey(String userId) {
        State.User u = State.userById(userId);
        return (u == null ? userId : u.phone) + "/pay";
    }

    static boolean locked(String userId) {
        Long since = lockedAt.get(userId);
        if (since != null && System.currentTimeMillis() - since >= LOCK_MILLIS) {
            lockedAt.remove(userId);
            failures.remove(userId);
            since = null;
        }
        return since != null;
    }

    // ---- calls --------------------------------------------------------------------------------------------------

    private static BackendServer.Response getKey() {
        String id = String.valueOf(nextKeyId.getAndIncrement());
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        keys.put(id, key.toString());
        return json("{\"code\":\"100\",\"msg\":\"\",\"id\":" + BackendServer.q(id) + ",\"encryptKey\":"
                + BackendServer.q(key.toString()) + "}");
    }

    private static BackendServer.Response getCode(Map<String, String> p) {
        String userId = p.get("userId");
        if (State.userById(userId) == null) {
            return result("101", "用户不存在");
        }
        State.sendSms(smsKey(userId));
        return json("{\"code\":\"100\",\"msg\":\"验证码已发送\",\"rs\":\"\"}");
    }

    private static BackendServer.Response checkCode(Map<String, String> p) {
        String userId = p.get("userId");
        String sent = userId == null ? null : State.lastSms(smsKey(userId));
        if (sent == null || !sent.equals(p.get("captcha"))) {
            return json("{\"code\":\"101\",\"msg\":\"验证码错误\",\"rs\":\"\"}");
        }
        State.smsCodes.remove(smsKey(userId));
        maySetPin.put(userId, true);
        return json("{\"code\":\"100\",\"msg\":\"验证成功\",\"rs\":\"\"}");
    }

    private static BackendServer.Response setPassword(Map<String, String> p) {
        String userId = p.get("userId");
        String pin = p.get("payPassword");
        if (userId == null || State.userById(userId) == null) {
            return result("101", "用户不存在");
        }
        if (pin == null || !pin.matches("\\d{6}")) {
            return result("101", "支付密码须为6位数字");
        }
        if (maySetPin.remove(userId) == null) {
            return result("101", "请先完成身份验证");
        }
        pins.put(userId, pin);
        failures.remove(userId);
        lockedAt.remove(userId);
        return result("100", "设置成功");
    }

    private static BackendServer.Response checkPassword(Map<String, String> p) {
        String userId = p.get("userId");
        String pin = p.get("payPassword");
        if (pin == null || pin.isEmpty()) {
            return verify("101", "支付密码不能为空", 0);
        }
        if (!hasPin(userId)) {
            return verify("101", "请先设置支付密码", 0);
        }
        if (locked(userId)) {
            return verify("102", "密码已锁定", MAX_TRIES);
        }
        if (pins.get(userId).equals(pin)) {
            failures.remove(userId);
            maySetPin.put(userId, true);
            return verify("100", "验证成功", 0);
        }
        int n = failures.merge(userId, 1, Integer::sum);
        if (n >= MAX_TRIES) {
            lockedAt.put(userId, System.currentTimeMillis());
        }
        return verify("102", "支付密码错误", n);
    }

    private static BackendServer.Response passwordIsOk(Map<String, String> p) {
        return json("{\"code\":\"100\",\"msg\":\"\",\"rs\":\"" + (hasPin(p.get("userId")) ? "Y" : "N") + "\"}");
    }

    private static BackendServer.Response getErrNum(Map<String, String> p) {
        String userId = p.get("userId");
        if (userId == null || State.userById(userId) == null) {
            return json("{\"code\":\"101\",\"msg\":\"用户不存在\",\"description\":\"用户不存在\",\"errCount\":0,\"rsNo\":\"\"}");
        }
        locked(userId);
        int n = failures.getOrDefault(userId, 0);
        return json("{\"code\":\"100\",\"msg\":\"\",\"description\":\"\",\"errCount\":" + n + ",\"rsNo\":\"\"}");
    }

    private static BackendServer.Response getConf() {
        StringBuilder b = new StringBuilder("{\"code\":\"100\",\"msg\":\"\",\"rs\":{");
        String[] names = {"txTemplate1", "txTemplate2", "txTemplate3", "highestAmount", "chargeAmount", "underAmount",
            "accountDate", "dayCount"};
        for (int i = 0; i < names.length; i++) {
            b.append(i == 0 ? "" : ",").append(BackendServer.q(names[i])).append(':')
                    .append(BackendServer.q(conf.getProperty(names[i], "").trim()));
        }
        return json(b.append("}}").toString());
    }

    private static BackendServer.Response getMoney(Map<String, String> p) {
        String userId = p.get("userId");
        if (userId == null || State.userById(userId) == null) {
            return refused("用户不存在");
        }
        if (!checkPin(userId, p.get("payPassWord"))) {
            return refused(locked(userId) ? "支付密码已锁定" : "支付密码错误");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("amount")).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (RuntimeException e) {
            return refused("提现金额有误");
        }
        BigDecimal charge = new BigDecimal(conf.getProperty("chargeAmount", "1").trim());
        BigDecimal highest = new BigDecimal(conf.getProperty("highestAmount", "2000").trim());
        if (amount.compareTo(charge) <= 0) {
            return refused("提现金额不得低于" + charge.toPlainString() + "元");
        }
        if (amount.compareTo(highest) > 0) {
            return refused("单笔提现金额限" + highest.toPlainString());
        }
        String[] card = WalletBackend.card(userId, p.get("userbcid"));
        if (card == null) {
            return refused("请选择银行卡");
        }
        if (!State.addBalance(userId, amount.negate())) {
            return refused("余额不足");
        }
        Withdrawal w = new Withdrawal();
        w.tradeSn = p.getOrDefault("tradeSn", "");
        w.userId = userId;
        w.productCode = p.getOrDefault("productCode", "");
        w.amount = amount;
        BigDecimal under = new BigDecimal(conf.getProperty("underAmount", "50").trim());
        w.fees = (amount.compareTo(under) < 0 ? charge : BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP);
        w.userbcid = p.get("userbcid");
        w.bankName = card[0];
        w.cardSn = card[1];
        w.createDate = System.currentTimeMillis();
        withdrawals.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(w);
        WalletBackend.addDetail(userId, 1, amount, "提现", "提现到银行卡");
        return json("{\"code\":\"100\",\"msg\":\"提现申请成功\",\"rs\":{\"balance\":"
                + BackendServer.q(State.balance(userId).toPlainString()) + ",\"fees\":"
                + BackendServer.q(w.fees.toPlainString()) + ",\"result\":\"\"}}");
    }

    private static BackendServer.Response drawMoneyLog(Map<String, String> p) {
        String userId = p.get("userId");
        int page = Math.max(1, parseInt(p.get("page"), 1));
        int count = Math.max(1, parseInt(p.get("count"), 20));
        List<Withdrawal> all = new ArrayList<>(withdrawals.getOrDefault(userId, new ArrayList<>()));
        java.util.Collections.reverse(all);
        int pages = (all.size() + count - 1) / count;
        StringBuilder rs = new StringBuilder();
        String cardSn = "";
        String bankName = "";
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            Withdrawal w = all.get(i);
            cardSn = w.cardSn;
            bankName = w.bankName;
            rs.append(rs.length() == 0 ? "" : ",").append("{\"amount\":").append(BackendServer.q(w.amount.toPlainString()))
                    .append(",\"amountType\":\"1\",\"bankName\":").append(BackendServer.q(w.bankName))
                    .append(",\"bankTradeSn\":\"\",\"businessTypeKey\":\"0\",\"cardSn\":").append(BackendServer.q(w.cardSn))
                    .append(",\"companyDetailid\":\"\",\"createDate\":").append(w.createDate)
                    .append(",\"fees\":").append(BackendServer.q(w.fees.toPlainString()))
                    .append(",\"modelid\":\"1\",\"productCode\":").append(BackendServer.q(w.productCode))
                    .append(",\"status\":").append(BackendServer.q(w.status))
                    .append(",\"tradeSn\":").append(BackendServer.q(w.tradeSn))
                    .append(",\"userbcid\":").append(parseInt(w.userbcid, 0))
                    .append(",\"userid\":").append(BackendServer.q(w.userId))
                    .append(",\"walletSn\":\"\",\"payType\":1}");
        }
        return json("{\"code\":\"100\",\"msg\":\"\",\"num\":" + pages + ",\"cardSn\":" + BackendServer.q(cardSn)
                + ",\"bankName\":" + BackendServer.q(bankName) + ",\"rs\":[" + rs + "]}");
    }

    // ---- transport ----------------------------------------------------------------------------------------------

    /** The plain ?json= of a call, "###" turned back into "/". */
    static Map<String, String> plain(BackendServer.Request r) {
        return WalletBackend.params(r);
    }

    /** The ?json= of an encrypted call, decrypted with the key handed out under its tradeId (each key serves once). */
    static Map<String, String> decrypt(BackendServer.Request r) throws Exception {
        String key = keys.remove(r.param("tradeId"));
        if (key == null) {
            throw new IllegalArgumentException("unknown tradeId " + r.param("tradeId"));
        }
        String cipherText = URLDecoder.decode(r.param("json"), "UTF-8");
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String text = new String(c.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        return WalletBackend.parseFlat(text.replace("###", "/"));
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static BackendServer.Response json(String s) {
        return BackendServer.Response.json(s);
    }

    private static BackendServer.Response result(String code, String msg) {
        return json("{\"code\":" + BackendServer.q(code) + ",\"msg\":" + BackendServer.q(msg) + "}");
    }

    private static BackendServer.Response verify(String code, String msg, int num) {
        return json("{\"code\":" + BackendServer.q(code) + ",\"msg\":" + BackendServer.q(msg) + ",\"num\":" + num + "}");
    }

    /** A withdrawal the server turns down: code 101 with the reason in rs.result (the app shows it). */
    private static BackendServer.Response refused(String why) {
        return json("{\"code\":\"101\",\"msg\":" + BackendServer.q(why) + ",\"rs\":{\"result\":" + BackendServer.q(why) + "}}");
    }
}
