/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the wallet's recharge calls (wallet.api.example: payment/*, recharge/*, money/getChargeLog),
 * in the formats the app parses, from the state in State and stubs/data.
 *
 * payment/alipay, payment/wechatpay and payment/ufpay create a recharge order (ufpay also places it with the quick-pay
 * gateway, PayGatewayBackend). recharge/getOrderStatus looks up whether the order has been paid (card: the gateway;
 * Alipay and WeChat: their notice, which comes only when a test calls payOrder or approveNextPayments(true)) and
 * credits a paid order to the user's balance once. money/getChargeLog lists the user's orders, newest first.
 * Every call comes as POST <path>?json=<URL-encoded JSON> with "/" written "###"; success code "100".
 */
package stubserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class WalletRechargeBackend {

    static final String WALLET = "wallet.api.example";
    /** payType as the records list shows it. */
    static final String ALIPAY = "2", CARD = "3", WECHAT = "4";

    /** A recharge order. */
    public static final class Order {
        public String orderSn;
        public String userId;
        public String payType;
        public BigDecimal amount;
        public long createDate;
        /** The quick-pay gateway's trade number (card orders). */
        public String tradeNo;
        /** Alipay / WeChat have told the wallet that the order was paid. */
        public volatile boolean providerPaid;
        /** Credited to the balance. */
        public boolean credited;
    }

    /** Orders by order number, oldest first. */
    public static final Map<String, Order> orders = java.util.Collections.synchronizedMap(new LinkedHashMap<String, Order>());
    private static volatile boolean approve;
    private static final AtomicInteger seq = new AtomicInteger(1);

    private WalletRechargeBackend() {
    }

    /** Tests only: Alipay and WeChat report the orders placed from now on as paid (true) or not (false, the default). */
    public static void approveNextPayments(boolean approveNext) {
        approve = approveNext;
    }

    /** Tests only: Alipay's / WeChat's notice that this order has been paid. */
    public static void payOrder(String orderSn) {
        orders.get(orderSn).providerPaid = true;
    }

    /** The user's latest order, or null. */
    public static Order lastOrder(String userId) {
        Order last = null;
        synchronized (orders) {
            for (Order o : orders.values()) {
                if (o.userId.equals(userId)) {
                    last = o;
                }
            }
        }
        return last;
    }

    static void register(BackendServer server) {
        server.route(WALLET, "/payment/alipay", r -> alipay(params(r)));
        server.route(WALLET, "/payment/wechatpay", r -> wechatpay(params(r)));
        server.route(WALLET, "/payment/ufpay", r -> ufpay(params(r)));
        server.route(WALLET, "/recharge/getOrderStatus", r -> orderStatus(params(r)));
        server.route(WALLET, "/money/getChargeLog", r -> chargeLog(params(r)));
    }

    // ---- calls ------------------------------------------------------------------------------------------------------

    /** Creates the order, or answers why not (null when it was created: the order is in out[0]). */
    private static BackendServer.Response create(Map<String, String> p, String payType, Order[] out) {
        String userId = p.get("userId");
        if (userId == null || State.userById(userId) == null) {
            return result("101", "用户不存在");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            return result("101", "金额有误");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return result("101", "金额有误");
        }
        Order o = new Order();
        o.orderSn = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq.getAndIncrement());
        o.userId = userId;
        o.payType = payType;
        o.amount = amount.setScale(2);
        o.createDate = System.currentTimeMillis();
        o.providerPaid = approve && !CARD.equals(payType);
        orders.put(o.orderSn, o);
        out[0] = o;
        return null;
    }

    private static BackendServer.Response alipay(Map<String, String> p) throws Exception {
        Order[] o = new Order[1];
        BackendServer.Response error = create(p, ALIPAY, o);
        if (error != null) {
            return error;
        }
        return ok("\"systime\":" + System.currentTimeMillis() + ",\"rs\":{\"seller\":\"wallet@pay.example\",\"appId\":\"2088000000000000\""
                + ",\"sign\":" + BackendServer.q(sign(o[0])) + ",\"trade_sn\":" + BackendServer.q(o[0].orderSn) + "}");
    }

    private static BackendServer.Response wechatpay(Map<String, String> p) throws Exception {
        Order[] o = new Order[1];
        BackendServer.Response error = create(p, WECHAT, o);
        if (error != null) {
            return error;
        }
        return ok("\"systime\":" + System.currentTimeMillis() + ",\"rs\":{\"appid\":\"WECHAT_APP_ID_PLACEHOLDER\",\"partnerid\":\"1900000000\""
                + ",\"prepayid\":" + BackendServer.q("wx" + o[0].orderSn) + ",\"package\":\"Sign=WXPay\""
                + ",\"noncestr\":" + BackendServer.q(Long.toHexString(System.nanoTime()))
                + ",\"timestamp\":" + BackendServer.q(String.valueOf(o[0].createDate / 1000))
                + ",\"sign\":" + BackendServer.q(sign(o[0])) + ",\"trade_sn\":" + BackendServer.q(o[0].orderSn) + "}");
    }

    private static BackendServer.Response ufpay(Map<String, String> p) {
        Order[] o = new Order[1];
        BackendServer.Response error = create(p, CARD, o);
        if (error != null) {
            return error;
        }
        o[0].tradeNo = PayGatewayBackend.placeOrder(o[0].orderSn, o[0].amount.toPlainString(), p.getOrDefault("goodName", "钱包充值"));
        return ok("\"systime\":" + System.currentTimeMillis() + ",\"rs\":{\"trade_sn\":" + BackendServer.q(o[0].orderSn)
                + ",\"trade_no\":" + BackendServer.q(o[0].tradeNo) + ",\"mer_id\":" + BackendServer.q(PayGatewayBackend.merId) + "}");
    }

    private static BackendServer.Response orderStatus(Map<String, String> p) {
        Order o = orders.get(p.getOrDefault("orderSn", ""));
        if (o == null) {
            return result("101", "订单不存在");
        }
        synchronized (o) {
            if (!o.credited && paid(o)) {
                State.addBalance(o.userId, o.amount);
                o.credited = true;
                addDetail(o);
            }
        }
        return ok("\"msg\":\"\",\"isRecharge\":" + BackendServer.q(o.credited ? "1" : "2") + ",\"orderSn\":" + BackendServer.q(o.orderSn)
                + ",\"balance\":" + BackendServer.q(State.balance(o.userId).setScale(2).toPlainString()));
    }

    private static BackendServer.Response chargeLog(Map<String, String> p) {
        String userId = p.get("userId");
        if (userId == null || State.userById(userId) == null) {
            return result("101", "用户不存在");
        }
        int page = Math.max(1, number(p.get("page"), 1));
        int count = Math.max(1, number(p.get("count"), 10));
        List<Order> mine = new ArrayList<>();
        synchronized (orders) {
            for (Order o : orders.values()) {
                if (o.userId.equals(userId)) {
                    mine.add(0, o);
                }
            }
        }
        StringBuilder rs = new StringBuilder();
        for (int i = (page - 1) * count; i < Math.min(mine.size(), page * count); i++) {
            Order o = mine.get(i);
            String card = CARD.equals(o.payType) ? PayGatewayBackend.orders.get(o.tradeNo).paidCard : null;
            card = card == null || card.length() < 4 ? null : card.substring(card.length() - 4);
            rs.append(rs.length() == 0 ? "" : ",").append("{\"payType\":").append(BackendServer.q(o.payType))
                    .append(",\"payStatus\":").append(BackendServer.q(o.credited ? "1" : paid(o) ? "4" : "3"))
                    .append(",\"amount\":").append(BackendServer.q(o.amount.toPlainString()))
                    .append(",\"createDate\":").append(o.createDate)
                    .append(",\"orderSn\":").append(BackendServer.q(o.orderSn))
                    .append(",\"code\":").append(BackendServer.q(o.tradeNo == null ? o.orderSn : o.tradeNo))
                    .append(card == null ? "" : ",\"bkjson\":{\"cardSn\":" + BackendServer.q(card) + "}").append('}');
        }
        return ok("\"msg\":\"\",\"num\":" + (mine.size() + count - 1) / count + ",\"rs\":[" + rs + "]");
    }

    // ---- helpers ----------------------------------------------------------------------------------------------------

    private static boolean paid(Order o) {
        return CARD.equals(o.payType) ? PayGatewayBackend.isPaid(o.tradeNo) : o.providerPaid;
    }

    /** The balance details line of a credited recharge. */
    private static void addDetail(Order o) {
        String via = ALIPAY.equals(o.payType) ? "支付宝" : WECHAT.equals(o.payType) ? "微信" : "借记卡";
        WalletBackend.addDetail(o.userId, 0, o.amount, "钱包充值", via + "充值");
    }

    /** The order's signature as the wallet server hands it to the payment app (SHA-256, Base64). */
    private static String sign(Order o) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest((o.orderSn + "&" + o.amount.toPlainString() + "&" + o.userId)
                .getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(d);
    }

    /** The ?json= of a call, "###" turned back into "/". */
    static Map<String, String> params(BackendServer.Request r) {
        return CouponBackend.parseFlat(r.param("json").replace("###", "/"));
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
