/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the quick-pay gateway and its log server (m.pay.example, m.pay-service.example, m.paygateway.example, m.logserver.example),
 * in the formats the app parses, from the state in State and stubs/data.
 *
 * The U付 gateway: POST http://<host>:8080/wirelessbusi/commenurl, form fields funCode + params, answer
 * "retCode=..&retMsg=..&key=value" (values URL-encoded). Card payments are a billing service: a payment is declined
 * (unpaid) unless a test approves it with approveNextPayments(true). The SMS gateway keeps the code it sends under
 * State.lastSms(phone + "/upay").
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PayGatewayBackend {

    /** The key the SDK encrypts card numbers with (AmountFormatter.getKey, version 1). */
    private static final String CARD_KEY = "UmpQuickPayKey01";
    private static final String PATH = "/wirelessbusi/commenurl";

    /** An order placed with the gateway (by the wallet's ufpay call). */
    public static final class Order {
        public String tradeNo;
        public String orderId;
        public String merId;
        public String amount;
        public String goodsName;
        public String orderTime;
        public volatile boolean paid;
        public String paidCard;
    }

    private static final class Bank {
        String id;
        String name;
        String letter;
        String types;
    }

    public static String merId = "";
    private static String merName = "";
    private static String merchantChannel = "";
    private static final Map<String, Bank> banks = new TreeMap<>();
    /** Card bins: first 6 digits -> {bank id, card type}. */
    private static final Map<String, String[]> bins = new LinkedHashMap<>();
    private static final Map<String, String> texts = new LinkedHashMap<>();
    /** Orders by trade number. */
    public static final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** What each SMS code was sent for (trade number, or the sign trace), by phone + "/upay". */
    private static final Map<String, String> smsFor = new ConcurrentHashMap<>();
    /** Cards bound (signed) per merchant customer id. */
    public static final Map<String, List<String>> boundCards = new ConcurrentHashMap<>();
    /** Crash logs posted to the log server (the JSON content). */
    public static final List<String> crashLogs = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean approvePayments = false;
    private static final AtomicInteger seq = new AtomicInteger(1);
    private static final Random random = new Random();

    private PayGatewayBackend() {
    }

    /** Tests only: the issuing banks approve (true) or decline (false, the default) the card payments that follow. */
    public static void approveNextPayments(boolean approve) {
        approvePayments = approve;
    }

    /** Places an order with the gateway (the wallet's ufpay call); returns the gateway's trade number. */
    public static String placeOrder(String orderId, String amount, String goodsName) {
        Order o = new Order();
        o.tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq.getAndIncrement());
        o.orderId = orderId;
        o.merId = merId;
        o.amount = amount;
        o.goodsName = goodsName;
        o.orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        orders.put(o.tradeNo, o);
        return o.tradeNo;
    }

    /** True when the order (by the merchant's order id or the gateway's trade number) has been paid by card. */
    public static boolean isPaid(String orderIdOrTradeNo) {
        for (Order o : orders.values()) {
            if (o.paid && (o.tradeNo.equals(orderIdOrTradeNo) || String.valueOf(o.orderId).equals(orderIdOrTradeNo))) {
                return true;
            }
        }
        return false;
    }

    static void register(BackendServer server) {
        load();
        for (String host : new String[] {"m.pay.example", "m.pay-service.example", "m.paygateway.example"}) {
            server.route(host, PATH, PayGatewayBackend::gateway);
        }
        server.route("m.logserver.example", "/ums/", req -> {
            crashLogs.add(req.param("content"));
            return BackendServer.Response.of(200, "text/plain;charset=UTF-8",
                    "{\"flag\":\"1\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void load() {
        Properties p = State.data("paygateway");
        merId = p.getProperty("merchant.id", "");
        merName = p.getProperty("merchant.name", "");
        merchantChannel = p.getProperty("merchant.channel", "");
        for (String key : p.stringPropertyNames()) {
            String[] f = p.getProperty(key).split(",");
            if (key.startsWith("bank.")) {
                Bank b = new Bank();
                b.id = key.substring(5);
                b.name = f[0].trim();
                b.letter = f[1].trim();
                b.types = f[2].trim();
                banks.put(b.id, b);
            } else if (key.startsWith("bin.")) {
                bins.put(key.substring(4), new String[] {f[0].trim(), f[1].trim()});
            } else if (key.startsWith("text.")) {
                texts.put(key.substring(5), p.getProperty(key));
            }
        }
    }

    private static BackendServer.Response gateway(BackendServer.Request req) throws Exception {
        Map<String, String> out = new LinkedHashMap<>();
        switch (req.param("funCode")) {
            case "100001": init(req, out); break;
            case "100009": cardBin(req, out); break;
            case "104002": sendSms(req, out, false); break;
            case "104007": sendSms(req, out, true); break;
            case "104004": pay(req, out); break;
            case "104008": sign(req, out); break;
            case "900001": texts(req, out); break;
            default: fail(out, "9001", "不支持的交易");
        }
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : out.entrySet()) {
            if (b.length() > 0) {
                b.append('&');
            }
            b.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return BackendServer.Response.of(200, "text/plain;charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void fail(Map<String, String> out, String code, String msg) {
        out.put("retCode", code);
        out.put("retMsg", msg);
    }

    private static void ok(Map<String, String> out, String msg) {
        out.put("retCode", "0000");
        out.put("retMsg", msg);
    }

    /** 100001: the order and the banks the payer can choose from. */
    private static void init(BackendServer.Request req, Map<String, String> out) {
        boolean sign = "2".equals(req.param("requestType"));
        Order o = orders.get(req.param("tradeNo"));
        if (!merId.equals(req.param("merId"))) {
            fail(out, "2008", "商户不存在");
            return;
        }
        if (!sign && o == null) {
            fail(out, "2003", "订单不存在");
            return;
        }
        if (!sign && o.paid) {
            fail(out, "2004", "订单已支付");
            return;
        }
        ok(out, "成功");
        out.put("amount", sign ? "" : o.amount);
        out.put("orderId", sign ? "" : o.orderId);
        out.put("goodsName", sign ? "" : o.goodsName);
        out.put("orderDesc", sign ? "" : o.goodsName);
        out.put("orderTime", sign ? "" : o.orderTime);
        out.put("merId", merId);
        out.put("merName", merName);
        out.put("merchantId", merchantChannel);
        String cardType = req.param("cardType");
        Bank chosen = banks.get(req.param("bankId"));
        if (chosen != null) {
            out.put("bankId", chosen.id);
            out.put("bankName", chosen.name);
            return;
        }
        if (cardType.isEmpty() || "1".equals(cardType)) {
            out.put("creditBanks", bankList("1"));
        }
        if (cardType.isEmpty() || "0".equals(cardType)) {
            out.put("debitBanks", bankList("0"));
        }
    }

    private static String bankList(String type) {
        StringBuilder b = new StringBuilder();
        for (Bank bank : banks.values()) {
            if (bank.types.contains(type)) {
                b.append(b.length() == 0 ? "" : ",").append(bank.id).append(':').append(bank.name).append(':').append(bank.letter);
            }
        }
        return b.toString();
    }

    /** The card number the SDK encrypted (AES/ECB, Base64), or null. */
    private static String decryptCard(String secret) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CARD_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(secret)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String[] binOf(String cardNo) {
        return cardNo == null || cardNo.length() < 15 ? null : bins.get(cardNo.substring(0, 6));
    }

    /** 100009: which bank and card type a card number belongs to. */
    private static void cardBin(BackendServer.Request req, Map<String, String> out) {
        String[] bin = binOf(decryptCard(req.param("secretCardId")));
        if (bin == null) {
            fail(out, "2002", "暂不支持该银行卡，请更换银行卡");
            return;
        }
        ok(out, "成功");
        out.put("binBankId", bin[0]);
        out.put("cardType", bin[1]);
        out.put("bankName", banks.get(bin[0]).name);
    }

    /** Checks the card the payer typed: known bin, card type as sent, holder data for its type. Null when fine. */
    private static String cardProblem(BackendServer.Request req, String cardNo) {
        String[] bin = binOf(cardNo);
        if (bin == null) {
            return "卡号有误";
        }
        if (!bin[1].equals(req.param("cardType"))) {
            return "卡类型与卡号不符";
        }
        if ("1".equals(bin[1])) {
            if (!req.param("validDate").matches("\\d{4}") || !req.param("cvv2").matches("\\d{3}")) {
                return "有效期或安全码有误";
            }
        } else if (req.param("cardHolder").isEmpty() || req.param("identityCode").isEmpty()) {
            return "持卡人姓名或证件号码有误";
        }
        return null;
    }

    /** 104002 (pay) / 104007 (sign): send an SMS code to the card's phone. */
    private static void sendSms(BackendServer.Request req, Map<String, String> out, boolean sign) {
        String phone = req.param("mediaId");
        if (!phone.matches("1\\d{10}")) {
            fail(out, "2010", "手机号码有误");
            return;
        }
        Order o = orders.get(req.param("tradeNo"));
        if (!sign && (o == null || o.paid)) {
            fail(out, o == null ? "2003" : "2004", o == null ? "订单不存在" : "订单已支付");
            return;
        }
        String problem = cardProblem(req, decryptCard(req.param("cardId")));
        if (problem != null) {
            fail(out, "2002", problem);
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        String trace = sign ? "R" + System.nanoTime() : o.tradeNo;
        State.smsCodes.put(phone + "/upay", code);
        smsFor.put(phone + "/upay", trace);
        ok(out, "短信验证码已发送");
        if (sign) {
            out.put("regTrace", trace);
        }
    }

    /** The SMS code check shared by pay and sign; null when it matches what was sent for this trade. */
    private static String smsProblem(BackendServer.Request req, String trace) {
        String key = req.param("mediaId") + "/upay";
        String sent = State.lastSms(key);
        if (sent == null || !trace.equals(smsFor.get(key)) || !sent.equals(req.param("verifyCode"))) {
            return "短信验证码错误";
        }
        return null;
    }

    /** 104004: pay the order with the card. */
    private static void pay(BackendServer.Request req, Map<String, String> out) {
        Order o = orders.get(req.param("tradeNo"));
        if (o == null || o.paid) {
            fail(out, o == null ? "2003" : "2004", o == null ? "订单不存在" : "订单已支付");
            return;
        }
        String cardNo = decryptCard(req.param("cardId"));
        String problem = cardProblem(req, cardNo);
        if (problem != null) {
            fail(out, "2002", problem);
            return;
        }
        String sms = smsProblem(req, o.tradeNo);
        if (sms != null) {
            fail(out, "2001", sms);
            return;
        }
        State.smsCodes.remove(req.param("mediaId") + "/upay");
        if (!approvePayments) {
            fail(out, "2005", "发卡行拒绝交易，未扣款");
            return;
        }
        synchronized (o) {
            o.paid = true;
            o.paidCard = cardNo;
        }
        ok(out, "支付成功");
        if ("1".equals(req.param("isRegAgreement"))) {
            bind(req.param("merCustId"), cardNo);
            out.put("bindInfo", cardNo.substring(0, 4) + "****" + cardNo.substring(cardNo.length() - 4));
        }
    }

    /** 104008: bind (sign) the card for the merchant's customer. */
    private static void sign(BackendServer.Request req, Map<String, String> out) {
        String cardNo = decryptCard(req.param("cardId"));
        String problem = cardProblem(req, cardNo);
        if (problem != null) {
            fail(out, "2002", problem);
            return;
        }
        String sms = smsProblem(req, req.param("regTrace"));
        if (sms != null) {
            fail(out, "2001", sms);
            return;
        }
        State.smsCodes.remove(req.param("mediaId") + "/upay");
        bind(req.param("merCustId"), cardNo);
        ok(out, "签约成功");
    }

    private static void bind(String merCustId, String cardNo) {
        List<String> cards = boundCards.computeIfAbsent(merCustId, k -> Collections.synchronizedList(new ArrayList<>()));
        if (!cards.contains(cardNo)) {
            cards.add(cardNo);
        }
    }

    /** 900001: the texts asked for (each param named after a text key). */
    private static void texts(BackendServer.Request req, Map<String, String> out) {
        ok(out, "成功");
        for (String key : req.params.keySet()) {
            if (texts.containsKey(key)) {
                out.put(key, texts.get(key));
            }
        }
    }
}
