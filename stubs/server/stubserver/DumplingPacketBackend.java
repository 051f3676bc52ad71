/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the dumpling game's red-packet making, paying and card calls, and the S3-style image upload,
 * in the formats the app parses, from the state in State and stubs/data.
 *
 * Packet calls: host api.example, path /dumpling/<call> (the same transport as DumplingBackend: one form field "json",
 * answers {code, message, resultList}, success 100); each call has its own, longer route prefix, so DumplingBackend's
 * "/dumpling/" route keeps the game's other calls. A cash packet is an order (redPackets) until it is paid: from the
 * wallet balance (payChannel 1: the pay PIN is checked with WalletPinBackend.checkPin, the amount taken with
 * State.addBalance) or by WeChat (payChannel 4: unpaid until a test calls setWeChatPaid, as the WeChat stand-in).
 * Friends open a packet or a sent card through its share page (not part of the app): receive() stands in for that page.
 * S3: the card photo upload (PUT /<bucket>/<key>, HEAD /<bucket>) is kept in memory (images); the SDK checks the ETag
 * header of the answer, which BackendServer's Response cannot carry, so S3 listens on its own port S3_PORT (a plain socket)
 * (the app's System property dumpling.s3.endpoint points at it).
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class DumplingPacketBackend {

    public static final int OK = 100;
    public static final int FAIL = 101;
    /** Port of the S3 stand-in (the app reaches it through -Ddumpling.s3.endpoint=http://127.0.0.1:9000). */
    public static final int S3_PORT = 9000;
    public static final String PAY_BALANCE = "1";
    public static final String PAY_WECHAT = "4";

    /** One cash packet a user made. status: 0 order not paid, 1 paid but not sent, 3 sent and open, 4 all taken, 5 expired. */
    public static final class Packet {
        public String id;
        public String userId;
        public String phone;
        public BigDecimal money;
        public int num;
        public String content;
        public long createDate;
        public long updateDate;
        public int status;
        public String payChannel = "";
        public boolean weChatPaid;
        public final List<Grab> grabs = new ArrayList<>();
    }

    /** A friend's share of a packet. */
    public static final class Grab {
        public String userId;
        public String phone;
        public BigDecimal amount;
        public long date;
        public boolean best;
    }

    /** A greeting card a user saved (saveCard) and sent (newCardDumpling). */
    public static final class Card {
        public String id;
        public String userId;
        public String pic;
        public String wish;
        public String sendType;
        public long createDate;
        public boolean sent;
        /** The friends who opened it (amount 0). */
        public final List<Grab> grabs = new ArrayList<>();
    }

    /** Every packet, by id, in the order made. */
    public static final Map<String, Packet> packets = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** Every card, in the order saved. */
    public static final List<Card> cards = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Uploaded images, by "bucket/key". */
    public static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1);
    private static final Random random = new Random(7);
    private static final String[] BLESSINGS = {"新春快乐，万事如意", "恭喜发财，大吉大利", "阖家欢乐，幸福安康", "马到成功，步步高升",
            "身体健康，心想事成"};

    private DumplingPacketBackend() {
    }

    static void register(BackendServer server) {
        for (String call : new String[] {"redPackets", "payment", "getPaymentStatus", "changeStatus", "myDumpling",
                "putDumpPage", "putCardPage", "getPutDetail", "getBlessing", "saveCard", "newCardDumpling"}) {
            server.route("api.example", "/dumpling/" + call, req -> {
                Map<String, String> p = DumplingBackend.parseJson(req.param("json"));
                synchronized (DumplingPacketBackend.class) {
                    return BackendServer.Response.json(answer(call, p));
                }
            });
        }
        try {
            final ServerSocket s3 = new ServerSocket();
            s3.bind(new InetSocketAddress("127.0.0.1", S3_PORT), 20);
            Thread t = new Thread(() -> {
                while (true) {
                    // Each accepted connection serves one request and is then closed; S3 keeps
                    // HTTP/1.1 connections open for more requests, so the answer's Connection:
                    // close header tells the client not to reuse it.
                    try (Socket c = s3.accept()) {
                        serveS3(c);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "s3-stand-in");
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + S3_PORT, e);
        }
    }

    /**
     * One S3 call on a plain socket (the JDK's HttpServer would send the ETag header as "Etag", which the SDK does not
     * read): HEAD of the bucket, PUT of an object (kept in images, answered with its MD5 as ETag).
     */
    private static void serveS3(Socket c) throws IOException {
        InputStream in = new BufferedInputStream(c.getInputStream());
        OutputStream out = c.getOutputStream();
        String[] line = readLine(in).split(" ");
        // The Authorization header is read like any other and never checked, so an unsigned or
        // wrongly signed request is accepted; S3 rejects a signature that does not match with 403.
        Map<String, String> headers = new java.util.HashMap<>();
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        // A request without Content-Length is read as an empty body and stored; S3 refuses such a
        // PUT with 411 Length Required.
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        byte[] body = new byte[length];
        for (int n = 0; n < length;) {
            int r = in.read(body, n, length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        if (headers.containsKey("x-amz-decoded-content-length")) {
            // The chunk signatures are dropped without being verified, where S3 checks each one
            // against the request's signature.
            body = awsChunked(body);
        }
        String key = java.net.URLDecoder.decode(line[1].replaceFirst("\\?.*$", ""), "UTF-8").replaceFirst("^/", "")
                .replaceFirst("/$", "");
        String status = "200 OK";
        String etag = "";
        // Every method other than PUT is answered like HEAD: a GET gets 200 with an empty body
        // instead of the object, and a DELETE removes nothing.
        if ("PUT".equals(line[0])) {
            // The object is stored whether or not its bucket exists; S3 answers 404 NoSuchBucket
            // for a PUT into an absent bucket.
            images.put(key, body);
            etag = "ETag: \"" + md5Hex(body) + "\"\r\n";
        } else if (!key.equals("pridenix") && !images.containsKey(key)) {
            status = "404 Not Found";
        }
        // A 404 comes with no XML error body, where S3 sends one (such as NoSuchKey) to a GET.
        out.write(("HTTP/1.1 " + status + "\r\n" + etag + "Content-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** The data of a body the SDK signed chunk by chunk ("<hex size>;chunk-signature=...\\r\\n<data>\\r\\n" ... size 0). */
    private static byte[] awsChunked(byte[] body) throws IOException {
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        InputStream in = new java.io.ByteArrayInputStream(body);
        while (true) {
            String head = readLine(in);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) {
                return data.toByteArray();
            }
            byte[] chunk = new byte[size];
            int n = 0;
            while (n < size) {
                int r = in.read(chunk, n, size - n);
                if (r < 0) {
                    return data.toByteArray();
                }
                n += r;
            }
            data.write(chunk);
            readLine(in);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch = in.read(); ch >= 0 && ch != '\n'; ch = in.read()) {
            if (ch != '\r') {
                b.append((char) ch);
            }
        }
        return b.toString();
    }

    /** The WeChat stand-in's answer for an order: a test sets it paid. */
    public static synchronized void setWeChatPaid(String packetId) {
        Packet pk = packets.get(packetId);
        if (pk != null && PAY_WECHAT.equals(pk.payChannel)) {
            pk.weChatPaid = true;
            if (pk.status == 0) {
                pk.status = 1;
            }
        }
    }

    /**
     * A friend opens a sent packet on its share page: takes a random share into the wallet; null when none is left.
     * A sent card only records the friend.
     */
    public static synchronized Grab receive(String packetId, String userId) {
        Packet pk = packets.get(packetId);
        Card card = card(packetId);
        State.User u = State.userById(userId);
        if (u == null || (pk == null || pk.status != 3) && (card == null || !card.sent)) {
            return null;
        }
        Grab g = new Grab();
        g.userId = userId;
        g.phone = u.phone;
        g.date = System.currentTimeMillis();
        if (pk == null) {
            g.amount = BigDecimal.ZERO.setScale(2);
            card.grabs.add(g);
            return g;
        }
        BigDecimal taken = BigDecimal.ZERO;
        for (Grab x : pk.grabs) {
            taken = taken.add(x.amount);
        }
        BigDecimal left = pk.money.subtract(taken);
        int people = pk.num - pk.grabs.size();
        BigDecimal amount = left;
        if (people > 1) {
            BigDecimal max = left.subtract(new BigDecimal("0.01").multiply(new BigDecimal(people - 1)));
            BigDecimal avg2 = left.multiply(new BigDecimal(2)).divide(new BigDecimal(people), 2, RoundingMode.DOWN);
            BigDecimal top = avg2.min(max);
            amount = new BigDecimal(Math.max(1, (int) (random.nextDouble() * top.movePointRight(2).intValue())))
                    .movePointLeft(2);
        }
        g.amount = amount.setScale(2, RoundingMode.HALF_UP);
        pk.grabs.add(g);
        State.addBalance(userId, g.amount);
        pk.updateDate = g.date;
        if (pk.grabs.size() == pk.num) {
            pk.status = 4;
            Grab best = pk.grabs.get(0);
            for (Grab x : pk.grabs) {
                if (x.amount.compareTo(best.amount) > 0) {
                    best = x;
                }
            }
            best.best = true;
        }
        return g;
    }

    private static String answer(String call, Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        State.User user = State.userById(userId);
        if (user == null && !"getBlessing".equals(call)) {
            return result(FAIL, "请先登录", "null");
        }
        switch (call) {
            case "redPackets": {
                BigDecimal money;
                int num;
                try {
                    money = new BigDecimal(p.getOrDefault("dumplingMoney", "")).setScale(2, RoundingMode.HALF_UP);
                    num = Integer.parseInt(p.getOrDefault("dumplingNum", ""));
                } catch (NumberFormatException e) {
                    return result(FAIL, "金额或个数不正确", "null");
                }
                if (money.signum() <= 0 || num <= 0 || money.compareTo(new BigDecimal("0.01").multiply(new BigDecimal(num))) < 0) {
                    return result(FAIL, "每个饺子至少0.01元", "null");
                }
                Packet pk = new Packet();
                pk.id = "P" + nextId.getAndIncrement();
                pk.userId = userId;
                pk.phone = p.getOrDefault("phone", user.phone);
                pk.money = money;
                pk.num = num;
                pk.content = p.getOrDefault("content", "");
                pk.createDate = System.currentTimeMillis();
                pk.updateDate = pk.createDate;
                packets.put(pk.id, pk);
                return result(OK, "", "{\"dumplingUserPutmoneytid\":" + BackendServer.q(pk.id) + "}");
            }
            case "payment": {
                Packet pk = own(p, userId);
                if (pk == null) {
                    return result(FAIL, "订单不存在", "null");
                }
                if (pk.status != 0) {
                    return result(FAIL, "订单已支付", "null");
                }
                String channel = p.getOrDefault("payChannel", "");
                if (PAY_BALANCE.equals(channel)) {
                    if (!WalletPinBackend.checkPin(userId, p.getOrDefault("password", ""))) {
                        return result(FAIL, "支付密码不正确", "null");
                    }
                    if (!State.addBalance(userId, pk.money.negate())) {
                        return result(FAIL, "余额不足", "null");
                    }
                    pk.payChannel = channel;
                    pk.status = 1;
                    pk.updateDate = System.currentTimeMillis();
                    return result(OK, "支付成功", "{\"trade_no\":" + BackendServer.q(pk.id) + "}");
                }
                if (PAY_WECHAT.equals(channel)) {
                    pk.payChannel = channel;
                    String now = String.valueOf(System.currentTimeMillis() / 1000);
                    return result(OK, "", "{\"appid\":\"wx-dumpling\",\"appsecret\":\"\",\"mer_id\":\"dumpling\",\"noncestr\":"
                            + BackendServer.q(Long.toHexString(random.nextLong())) + ",\"partnerid\":\"dumpling\",\"prepayid\":"
                            + BackendServer.q("wx" + pk.id) + ",\"seller\":\"\",\"sign\":\"stand-in\",\"timestamp\":"
                            + BackendServer.q(now) + ",\"trade_no\":" + BackendServer.q(pk.id) + "}");
                }
                return result(FAIL, "不支持的支付方式", "null");
            }
            case "getPaymentStatus": {
                Packet pk = own(p, userId);
                if (pk == null) {
                    return result(FAIL, "订单不存在", "null");
                }
                if (pk.status == 0) {
                    return result(FAIL, "订单未支付", "null");
                }
                return result(OK, "", "{\"pannikinId\":" + BackendServer.q(pk.id) + "}");
            }
            case "changeStatus": {
                Packet pk = own(p, userId);
                if (pk == null) {
                    return result(FAIL, "饺子不存在", "null");
                }
                if (pk.status == 1) {
                    pk.status = 3;
                    pk.updateDate = System.currentTimeMillis();
                }
                return result(OK, "", "null");
            }
            case "myDumpling":
                return result(OK, "", mine(userId));
            case "putDumpPage": {
                List<Packet> list = new ArrayList<>();
                synchronized (packets) {
                    for (Packet pk : packets.values()) {
                        if (pk.userId.equals(userId) && pk.status != 0) {
                            list.add(pk);
                        }
                    }
                }
                java.util.Collections.reverse(list);
                int[] range = page(p, list.size());
                BigDecimal sum = BigDecimal.ZERO;
                StringBuilder b = new StringBuilder("[");
                for (Packet pk : list) {
                    sum = sum.add(pk.money);
                }
                for (Packet pk : list.subList(range[0], range[1])) {
                    b.append(b.length() > 1 ? "," : "").append("{\"dumplingUserPutmoneytid\":").append(BackendServer.q(pk.id))
                            .append(",\"createDate\":").append(pk.createDate).append(",\"updateDate\":").append(pk.updateDate)
                            .append(",\"blessing\":").append(BackendServer.q(pk.content)).append(",\"moneyNum\":").append(pk.money)
                            .append(",\"dumplinglNum\":").append(pk.num).append(",\"receiveNum\":").append(pk.grabs.size())
                            .append(",\"status\":").append(pk.status).append(",\"userid\":").append(BackendServer.q(pk.userId))
                            .append("}");
                }
                return "{\"code\":" + OK + ",\"message\":\"\",\"resultList\":" + b.append("]") + ",\"put_price\":" + sum
                        + ",\"number_price\":" + list.size() + "}";
            }
            case "putCardPage": {
                List<Card> list = new ArrayList<>();
                synchronized (cards) {
                    for (Card c : cards) {
                        if (c.userId.equals(userId) && c.sent) {
                            list.add(c);
                        }
                    }
                }
                java.util.Collections.reverse(list);
                int[] range = page(p, list.size());
                StringBuilder b = new StringBuilder("[");
                for (Card c : list.subList(range[0], range[1])) {
                    b.append(b.length() > 1 ? "," : "").append("{\"dumplingUserPutmoneytid\":").append(BackendServer.q(c.id))
                            .append(",\"createDate\":").append(c.createDate).append(",\"updateDate\":").append(c.createDate)
                            .append(",\"blessing\":").append(BackendServer.q(c.wish)).append(",\"moneyNum\":0,\"dumplinglNum\":1")
                            .append(",\"receiveNum\":0,\"status\":3,\"userid\":").append(BackendServer.q(c.userId)).append("}");
                }
                return "{\"code\":" + OK + ",\"message\":\"\",\"resultList\":" + b.append("]") + ",\"put_price\":0,\"number_price\":"
                        + list.size() + "}";
            }
            case "getPutDetail": {
                String id = p.getOrDefault("dumplingUserPutmoneytid", "");
                Packet pk = packets.get(id);
                Card card = card(id);
                List<Grab> grabs = pk != null && pk.userId.equals(userId) ? pk.grabs
                        : card != null && card.userId.equals(userId) ? card.grabs : null;
                if (grabs == null) {
                    return result(FAIL, "饺子不存在", "null");
                }
                StringBuilder b = new StringBuilder("[");
                for (Grab g : grabs) {
                    b.append(b.length() > 1 ? "," : "").append("{\"phone\":").append(BackendServer.q(g.phone))
                            .append(",\"prizeAmount\":").append(g.amount).append(",\"ok\":")
                            .append(BackendServer.q(g.best ? "最佳手气" : "")).append(",\"status\":1,\"laoquDate\":")
                            .append(g.date).append(",\"usrid\":").append(g.userId).append("}");
                }
                return result(OK, "", b.append("]").toString());
            }
            case "getBlessing": {
                StringBuilder b = new StringBuilder("[");
                for (String s : BLESSINGS) {
                    b.append(b.length() > 1 ? "," : "").append(BackendServer.q(s));
                }
                return b.append("]").toString();
            }
            case "saveCard": {
                String pic = p.getOrDefault("card_pic", "");
                if (pic.isEmpty()) {
                    return result(FAIL, "请选择图片", "null");
                }
                Card c = new Card();
                c.id = "C" + nextId.getAndIncrement();
                c.userId = userId;
                c.pic = pic;
                c.wish = p.getOrDefault("card_wish", "");
                c.sendType = p.getOrDefault("send_type", "");
                c.createDate = System.currentTimeMillis();
                cards.add(c);
                return result(OK, "", "{\"dumplingUserPutcardId\":" + BackendServer.q(c.id) + "}");
            }
            case "newCardDumpling": {
                Card c = null;
                synchronized (cards) {
                    for (int i = cards.size() - 1; i >= 0; i--) {
                        Card x = cards.get(i);
                        if (x.userId.equals(userId) && !x.sent && x.pic.equals(p.getOrDefault("card_pic", ""))) {
                            c = x;
                            break;
                        }
                    }
                }
                if (c == null) {
                    return "null";
                }
                c.sent = true;
                return "{\"cardPic\":" + BackendServer.q(c.pic) + ",\"cardWish\":" + BackendServer.q(c.wish) + ",\"createDate\":"
                        + BackendServer.q(String.valueOf(c.createDate)) + ",\"dumplingUserPutcardId\":" + BackendServer.q(c.id)
                        + ",\"reportNum\":\"0\",\"sendType\":" + BackendServer.q(c.sendType) + ",\"status\":\"1\",\"userId\":"
                        + BackendServer.q(c.userId) + "}";
            }
            default:
                return result(FAIL, "no such call: " + call, "null");
        }
    }

    /** The user's counts: dumplings caught in the game (DumplingBackend) and packets and cards made here. */
    private static String mine(String userId) {
        int count = 0;
        int moneyNumber = 0;
        int blessingNumber = 0;
        int couponNumber = 0;
        BigDecimal price = BigDecimal.ZERO;
        for (DumplingBackend.Dumpling d : DumplingBackend.caught.values()) {
            if (!userId.equals(d.owner)) {
                continue;
            }
            count++;
            if ("1".equals(d.dumplingType)) {
                moneyNumber++;
                price = price.add(new BigDecimal(d.prizeAmount));
            } else if ("2".equals(d.dumplingType)) {
                blessingNumber++;
            } else {
                couponNumber++;
            }
        }
        int putMoneyNumber = 0;
        BigDecimal putMoney = BigDecimal.ZERO;
        synchronized (packets) {
            for (Packet pk : packets.values()) {
                if (pk.userId.equals(userId) && pk.status != 0) {
                    putMoneyNumber++;
                    putMoney = putMoney.add(pk.money);
                }
            }
        }
        int putCardNumber = 0;
        synchronized (cards) {
            for (Card c : cards) {
                if (c.userId.equals(userId) && c.sent) {
                    putCardNumber++;
                }
            }
        }
        return "{\"count\":" + count + ",\"price\":" + price + ",\"moneyNumber\":" + moneyNumber + ",\"blessingNumber\":"
                + blessingNumber + ",\"couponNumber\":" + couponNumber + ",\"cardNumber\":0,\"putDumpNumber\":"
                + (putMoneyNumber + putCardNumber) + ",\"putMoney\":" + putMoney + ",\"putMoneyNumber\":" + putMoneyNumber
                + ",\"putCardNumber\":" + putCardNumber + "}";
    }

    private static Card card(String id) {
        synchronized (cards) {
            for (Card c : cards) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    private static Packet own(Map<String, String> p, String userId) {
        Packet pk = packets.get(p.getOrDefault("pannikinId", ""));
        return pk != null && pk.userId.equals(userId) ? pk : null;
    }

    /** [from, to) of the asked page (page from 1, size per page). */
    private static int[] page(Map<String, String> p, int total) {
        int page = Math.max(1, parseInt(p.get("page"), 1));
        int size = Math.max(1, parseInt(p.get("size"), 10));
        int from = Math.min(total, (page - 1) * size);
        return new int[] {from, Math.min(total, from + size)};
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return dflt;
        }
    }

    private static String md5Hex(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String result(int code, String message, String resultList) {
        return "{\"code\":" + code + ",\"message\":" + BackendServer.q(message) + ",\"resultList\":" + resultList + "}";
    }
}
