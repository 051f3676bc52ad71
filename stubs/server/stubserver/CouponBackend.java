/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the coupon centre (ticket.api.example),
 * in the formats the app parses, from the state in State and stubs/data.
 *
 * The coupon centre: POST /t2o-ticket-center-server/<call>.do with a JSON body; success code "0000". The coupons each
 * user has claimed come from stubs/data/coupons.properties; a coupon is unused (0), used (1), or expired (2) once its
 * END_DATE has passed unused.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class CouponBackend {

    static final String TICKET = "ticket.api.example";
    static final String BASE = "/t2o-ticket-center-server/";

    /** A coupon a user has claimed. */
    public static final class Coupon {
        public int claimId;
        public String userId;
        public int couponId;
        /** A common, B voucher (with a code), C third-party (go use), D service (call). */
        public String type;
        public String name;
        public String thirdParty;
        public String scope;
        public String startDate;
        public String endDate;
        public int price;
        public int limitPrice;
        public String code;
        public String usage;
        public String thirdUrl;
        public String phone;
        public String shareLink;
        public String logo;
        public boolean used;
    }

    /** Claimed coupons, by claim id order. */
    public static final List<Coupon> coupons = Collections.synchronizedList(new ArrayList<Coupon>());
    private static String couponDesc = "";
    private static String couponInfo = "";

    private CouponBackend() {
    }

    static void register(BackendServer server) {
        Properties p = State.data("coupons");
        couponDesc = p.getProperty("desc", "");
        couponInfo = p.getProperty("info", "");
        List<Integer> ids = new ArrayList<>();
        for (String key : p.stringPropertyNames()) {
            if (key.startsWith("coupon.")) {
                ids.add(Integer.parseInt(key.substring(7)));
            }
        }
        Collections.sort(ids);
        for (int id : ids) {
            // coupon.<claimId> = userId | type | used | name | third party | scope | start | end | price | limit | code | usage | url | phone
            String[] f = p.getProperty("coupon." + id).split("\\|", -1);
            Coupon c = new Coupon();
            c.claimId = id;
            c.userId = f[0].trim();
            c.type = f[1].trim();
            c.used = "1".equals(f[2].trim());
            c.name = f[3].trim();
            c.thirdParty = f[4].trim();
            c.scope = f[5].trim();
            c.startDate = f[6].trim();
            c.endDate = f[7].trim();
            c.price = Integer.parseInt(f[8].trim());
            c.limitPrice = Integer.parseInt(f[9].trim());
            c.code = f[10].trim();
            c.usage = f[11].trim();
            c.thirdUrl = f[12].trim();
            c.phone = f[13].trim();
            c.couponId = 100 + id;
            c.shareLink = "http://share.example/coupon/" + c.couponId;
            c.logo = "";
            coupons.add(c);
        }
        server.route(TICKET, BASE + "couponClaim/queryCouponByUser.do", r -> byUser(parseFlat(r.bodyText())));
        server.route(TICKET, BASE + "couponClaim/queryCouponUseByClaimId.do", r -> byClaimId(parseFlat(r.bodyText())));
        server.route(TICKET, BASE + "coupon/queryCouponDesc.do", r -> desc());
    }

    /** 0 unused, 1 used, 2 expired (unused after its last day). */
    public static int state(Coupon c) {
        if (c.used) {
            return 1;
        }
        return c.endDate.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? 2 : 0;
    }

    private static BackendServer.Response byUser(Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        int useState = number(p.get("useState"), 0);
        String type = p.getOrDefault("couponType", "");
        int page = Math.max(1, number(p.get("currentPage"), 1));
        int size = Math.max(1, number(p.get("pageSize"), 10));
        List<Coupon> found = new ArrayList<>();
        synchronized (coupons) {
            for (Coupon c : coupons) {
                if (c.userId.equals(userId) && state(c) == useState && (type.isEmpty() || type.equals(c.type))) {
                    found.add(c);
                }
            }
        }
        StringBuilder list = new StringBuilder();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Coupon c = found.get(i);
            list.append(list.length() == 0 ? "" : ",").append("{\"COUPON_CLAIM_ID\":").append(c.claimId)
                    .append(",\"COUPON_CODE\":").append(BackendServer.q(c.code))
                    .append(",\"COUPON_CODE_RULE\":\"\",\"COUPON_ID\":").append(c.couponId)
                    .append(",\"COUPON_NAME\":").append(BackendServer.q(c.name))
                    .append(",\"COUPON_PRICE\":").append(c.price)
                    .append(",\"END_DATE\":").append(BackendServer.q(c.endDate))
                    .append(",\"LIMIT_PRICE\":").append(c.limitPrice)
                    .append(",\"START_DATE\":").append(BackendServer.q(c.startDate))
                    .append(",\"USER_ID\":").append(c.userId)
                    .append(",\"USER_PHONE\":").append(BackendServer.q(phone(c.userId)))
                    .append(",\"USE_STATE\":").append(state(c))
                    .append(",\"LOGO_IMAGE\":").append(BackendServer.q(c.logo))
                    .append(",\"APPLY_SCOPE\":").append(BackendServer.q(c.scope))
                    .append(",\"SHARE_LINK\":").append(BackendServer.q(c.shareLink))
                    .append(",\"COUPON_TYPE\":").append(BackendServer.q(c.type))
                    .append(",\"THIRD_PARTY_NAME\":").append(BackendServer.q(c.thirdParty)).append('}');
        }
        return BackendServer.Response.json("{\"code\":\"0000\",\"msg\":\"\",\"totalPage\":" + (found.size() + size - 1) / size
                + ",\"couponList\":[" + list + "]}");
    }

    private static BackendServer.Response byClaimId(Map<String, String> p) {
        int claimId = number(p.get("claimId"), -1);
        synchronized (coupons) {
            for (Coupon c : coupons) {
                if (c.claimId == claimId) {
                    return BackendServer.Response.json("{\"code\":\"0000\",\"msg\":\"\",\"pd\":{\"COUPON_CLAIM_ID\":" + c.claimId
                            + ",\"COUPON_CODE\":" + BackendServer.q(c.code)
                            + ",\"SERVICE_TELEPHONE\":" + BackendServer.q(c.phone)
                            + ",\"THIRD_URL\":" + BackendServer.q(c.thirdUrl)
                            + ",\"USED_DERECTION\":" + BackendServer.q(c.usage)
                            + ",\"SHARE_LINK\":" + BackendServer.q(c.shareLink) + "}}");
                }
            }
        }
        return BackendServer.Response.json("{\"code\":\"0001\",\"msg\":\"优惠券不存在\"}");
    }

    private static BackendServer.Response desc() {
        return BackendServer.Response.json("{\"code\":\"0000\",\"msg\":\"\",\"couponDesc\":" + BackendServer.q(couponDesc)
                + ",\"couponInfo\":" + BackendServer.q(couponInfo) + "}");
    }

    private static String phone(String userId) {
        State.User u = State.userById(userId);
        return u == null ? "" : u.phone;
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Parses a flat JSON object (string, number, true/false/null values) into strings; nulls are left out. */
    static Map<String, String> parseFlat(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        int i = s.indexOf('{') + 1;
        while (i > 0 && i < s.length()) {
            int k = s.indexOf('"', i);
            if (k < 0) {
                break;
            }
            int[] at = {k};
            String key = string(s, at);
            i = s.indexOf(':', at[0]) + 1;
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            String v;
            if (i < s.length() && s.charAt(i) == '"') {
                at[0] = i;
                v = string(s, at);
                i = at[0];
            } else {
                int start = i;
                while (i < s.length() && ",}".indexOf(s.charAt(i)) < 0) {
                    i++;
                }
                v = s.substring(start, i).trim();
                if (v.equals("null")) {
                    v = null;
                }
            }
            if (v != null) {
                out.put(key, v);
            }
            i = s.indexOf(',', i) + 1;
        }
        return out;
    }

    /** The JSON string starting at at[0] (a quote); at[0] is left after its closing quote. */
    private static String string(String s, int[] at) {
        StringBuilder b = new StringBuilder();
        int p = at[0] + 1;
        while (p < s.length() && s.charAt(p) != '"') {
            char c = s.charAt(p++);
            if (c == '\\' && p < s.length()) {
                char e = s.charAt(p++);
                if (e == 'u') {
                    b.append((char) Integer.parseInt(s.substring(p, p + 4), 16));
                    p += 4;
                } else {
                    b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
                }
            } else {
                b.append(c);
            }
        }
        at[0] = p + 1;
        return b.toString();
    }
}
