/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the events servers (activity.example, userapp.example),
 * in the formats the app parses, from the state in State and stubs/data.
 *
 * The app's calls (activitymodule AsyncTask.RemoteImpl over ConnectionUtil.post(params, name, 1): a form POST to
 * http://activity.example/index.php/port/<name>; the paths are named after the Java methods):
 *   getEventList {page, product_id}            -> {code, message, active_url, img_url, pageCount, list: [event]}
 *   getApplyList {page, user_id, product_id}   -> {code, message, active_url, img_url, pageCount, list: [sign-up]}
 *   getMyEvent {product_id, user_id}           -> {code, message, apply_count, collect_count}
 *   getCollectList {page, user_id, product_id} -> {code, message, active_url, img_url, share_url, pageCount, list: [favourite]}
 *   deleteCollectList {ids (praise ids, comma separated), user_id} -> {code, message}
 * code "0" is success. The event's URL the app's WebView loads (active_url?id=&product_id=&user_id=&user_name=) is an
 * entry page that forwards (location.replace) to the event page with the same query, which the app counts as the
 * event's own page (share button, back arrow closes). Both are served here; the event page shares through the app's
 * JS bridge _share_android_interface.goShare(title, content, url, pic), signs the
 * user up ("活动报名" form) and adds a favourite. The list images are served under /img/.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventsBackend {

    public static final String HOST = "activity.example";
    public static final String PORT = "/index.php/port/";
    public static final String ACTIVE_URL = "http://activity.example/event/detail.html";
    public static final String IMG_URL = "http://activity.example/img/";
    public static final String SHARE_URL = "http://activity.example/event/share.html";

    /** An event. */
    public static final class Event {
        public int id;
        public String name;
        /** "1" open, "3" ended. */
        public String status;
        /** "2" sign-up form, "3" questionnaire. */
        public String type;
        public String shareContent;
    }

    /** A user's sign-up for an event. */
    public static final class Apply {
        public String userId;
        public int eventId;
        /** "1" under review, "2" accepted, "3" not matched. */
        public String status;
    }

    /** A user's favourite. */
    public static final class Favourite {
        public String praiseId;
        public String userId;
        public int eventId;
    }

    /** Events by id, in list order. */
    public static final Map<Integer, Event> events = Collections.synchronizedMap(new TreeMap<Integer, Event>());
    public static final List<Apply> applies = Collections.synchronizedList(new ArrayList<Apply>());
    public static final List<Favourite> favourites = Collections.synchronizedList(new ArrayList<Favourite>());
    public static int pageSize = 10;
    private static final AtomicInteger nextPraiseId = new AtomicInteger(1);

    /** A 1x1 grey PNG for every list image. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AwAAzgDN1GaQsAAAAABJRU5ErkJggg==");

    private EventsBackend() {
    }

    static void register(BackendServer server) {
        load();
        server.route(HOST, PORT + "getEventList", req -> BackendServer.Response.json(eventList(req.param("page"))));
        server.route(HOST, PORT + "getApplyList",
                req -> BackendServer.Response.json(applyList(req.param("user_id"), req.param("page"))));
        server.route(HOST, PORT + "getMyEvent", req -> BackendServer.Response.json(myEvent(req.param("user_id"))));
        server.route(HOST, PORT + "getCollectList",
                req -> BackendServer.Response.json(collectList(req.param("user_id"), req.param("page"))));
        server.route(HOST, PORT + "deleteCollectList",
                req -> BackendServer.Response.json(deleteCollect(req.param("user_id"), req.param("ids"))));
        server.route(HOST, "/event/detail.html", EventsBackend::entryPage);
        server.route(HOST, "/event/page.html", EventsBackend::detailPage);
        server.route(HOST, "/event/share.html", EventsBackend::detailPage);
        server.route(HOST, "/event/apply.html", EventsBackend::applyPage);
        server.route(HOST, "/event/doApply", EventsBackend::doApply);
        server.route(HOST, "/event/collect", EventsBackend::doCollect);
        server.route(HOST, "/img/", req -> BackendServer.Response.of(200, "image/png", PNG));
    }

    static void load() {
        Properties p = State.data("events");
        pageSize = Integer.parseInt(p.getProperty("page.size", "10").trim());
        for (String key : p.stringPropertyNames()) {
            if (key.startsWith("event.")) {
                String[] f = p.getProperty(key).split("\\|");
                Event e = new Event();
                e.id = Integer.parseInt(key.substring(6));
                e.name = f[0].trim();
                e.status = f[1].trim();
                e.type = f[2].trim();
                e.shareContent = f[3].trim();
                events.put(e.id, e);
            }
        }
        for (String key : p.stringPropertyNames()) {
            if (key.startsWith("apply.")) {
                for (String one : p.getProperty(key).split(",")) {
                    String[] f = one.trim().split(":");
                    apply(key.substring(6), Integer.parseInt(f[0]), f[1]);
                }
            } else if (key.startsWith("collect.")) {
                for (String one : p.getProperty(key).split(",")) {
                    collect(key.substring(8), Integer.parseInt(one.trim()));
                }
            }
        }
    }

    /** Signs the user up for the event (status "1", under review); an existing sign-up is kept. */
    public static synchronized Apply apply(String userId, int eventId, String status) {
        for (Apply a : applies) {
            if (a.userId.equals(userId) && a.eventId == eventId) {
                return a;
            }
        }
        Apply a = new Apply();
        a.userId = userId;
        a.eventId = eventId;
        a.status = status;
        applies.add(a);
        return a;
    }

    /** Adds the event to the user's favourites (once). */
    public static synchronized Favourite collect(String userId, int eventId) {
        for (Favourite f : favourites) {
            if (f.userId.equals(userId) && f.eventId == eventId) {
                return f;
            }
        }
        Favourite f = new Favourite();
        f.praiseId = String.valueOf(nextPraiseId.getAndIncrement());
        f.userId = userId;
        f.eventId = eventId;
        favourites.add(f);
        return f;
    }

    public static List<Apply> appliesOf(String userId) {
        List<Apply> out = new ArrayList<>();
        synchronized (applies) {
            for (Apply a : applies) {
                if (a.userId.equals(userId)) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    public static List<Favourite> favouritesOf(String userId) {
        List<Favourite> out = new ArrayList<>();
        synchronized (favourites) {
            for (Favourite f : favourites) {
                if (f.userId.equals(userId)) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static int page(String page) {
        try {
            return Math.max(1, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> pageOf(List<T> all, int page) {
        int from = (page - 1) * pageSize;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static int pageCount(int size) {
        return (size + pageSize - 1) / pageSize;
    }

    private static String error(String message) {
        return "{\"code\":\"1\",\"message\":" + BackendServer.q(message) + "}";
    }

    private static String eventJson(Event e) {
        return "\"id\":" + e.id + ",\"name\":" + BackendServer.q(e.name) + ",\"list_url\":" + BackendServer.q("event" + e.id + ".png")
                + ",\"status\":" + BackendServer.q(e.status) + ",\"type\":" + BackendServer.q(e.type)
                + ",\"share_content\":" + BackendServer.q(e.shareContent)
                + ",\"share_url\":" + BackendServer.q(SHARE_URL + "?id=" + e.id);
    }

    private static String head(int total) {
        return "{\"code\":\"0\",\"message\":\"成功\",\"active_url\":" + BackendServer.q(ACTIVE_URL) + ",\"img_url\":"
                + BackendServer.q(IMG_URL) + ",\"pageCount\":\"" + pageCount(total) + "\"";
    }

    static String eventList(String page) {
        List<Event> all;
        synchronized (events) {
            all = new ArrayList<>(events.values());
        }
        StringBuilder b = new StringBuilder(head(all.size())).append(",\"list\":[");
        String sep = "";
        for (Event e : pageOf(all, page(page))) {
            b.append(sep).append('{').append(eventJson(e)).append('}');
            sep = ",";
        }
        return b.append("]}").toString();
    }

    static String applyList(String userId, String page) {
        if (userId.isEmpty()) {
            return error("请先登录");
        }
        List<Apply> all = appliesOf(userId);
        StringBuilder b = new StringBuilder(head(all.size())).append(",\"list\":[");
        String sep = "";
        for (Apply a : pageOf(all, page(page))) {
            Event e = events.get(a.eventId);
            b.append(sep).append("{\"name\":").append(BackendServer.q(e.name)).append(",\"list_url\":")
                    .append(BackendServer.q("event" + e.id + ".png")).append(",\"apply_status\":").append(BackendServer.q(a.status))
                    .append(",\"active_status\":").append(BackendServer.q(e.status)).append('}');
            sep = ",";
        }
        return b.append("]}").toString();
    }

    static String myEvent(String userId) {
        if (userId.isEmpty()) {
            return error("请先登录");
        }
        return "{\"code\":\"0\",\"message\":\"成功\",\"apply_count\":\"" + appliesOf(userId).size() + "\",\"collect_count\":\""
                + favouritesOf(userId).size() + "\"}";
    }

    static String collectList(String userId, String page) {
        if (userId.isEmpty()) {
            return error("请先登录");
        }
        List<Favourite> all = favouritesOf(userId);
        StringBuilder b = new StringBuilder(head(all.size())).append(",\"share_url\":").append(BackendServer.q(SHARE_URL))
                .append(",\"list\":[");
        String sep = "";
        for (Favourite f : pageOf(all, page(page))) {
            b.append(sep).append('{').append(eventJson(events.get(f.eventId))).append(",\"praise_id\":")
                    .append(BackendServer.q(f.praiseId)).append('}');
            sep = ",";
        }
        return b.append("]}").toString();
    }

    static String deleteCollect(String userId, String ids) {
        if (userId.isEmpty()) {
            return error("请先登录");
        }
        int removed = 0;
        synchronized (favourites) {
            for (String id : ids.split(",")) {
                for (Favourite f : new ArrayList<>(favourites)) {
                    if (f.praiseId.equals(id.trim()) && f.userId.equals(userId)) {
                        favourites.remove(f);
                        removed++;
                    }
                }
            }
        }
        return removed == 0 ? error("收藏不存在") : "{\"code\":\"0\",\"message\":\"删除成功\"}";
    }

    // ---------------------------------------------------------------- the event's H5 pages

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String js(String s) {
        return esc(s.replace("\\", "\\\\").replace("'", "\\'"));
    }

    private static BackendServer.Response html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        return BackendServer.Response.of(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Event event(BackendServer.Request req) {
        try {
            return events.get(Integer.parseInt(req.param("id").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String query(BackendServer.Request req, Event e) {
        return "id=" + e.id + "&amp;user_id=" + esc(enc(req.param("user_id"))) + "&amp;user_name=" + esc(enc(req.param("user_name")));
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entry page: forwards to the event page with the query it was opened with. */
    static BackendServer.Response entryPage(BackendServer.Request req) {
        Event e = event(req);
        return html(e == null ? "活动" : e.name, "<script>location.replace('/event/page.html' + location.search);</script>");
    }

    /** The event page: name, the user greeted by name, share (JS bridge), sign-up and favourite links. */
    static BackendServer.Response detailPage(BackendServer.Request req) {
        Event e = event(req);
        if (e == null) {
            return html("活动不存在", "<p>活动不存在</p>");
        }
        String userName = req.param("user_name");
        StringBuilder b = new StringBuilder();
        b.append("<h2>").append(esc(e.name)).append("</h2>");
        b.append("<img src=\"").append(IMG_URL).append("event").append(e.id).append(".png\" width=\"100%\">");
        b.append("<p>").append(esc(e.shareContent)).append("</p>");
        if (!userName.isEmpty()) {
            b.append("<p id=\"user\">欢迎你，").append(esc(userName)).append("</p>");
        }
        b.append("<button id=\"share\" onclick=\"_share_android_interface.goShare('").append(js(e.name)).append("','")
                .append(js(e.shareContent)).append("','").append(js(SHARE_URL + "?id=" + e.id)).append("','")
                .append(js(IMG_URL + "event" + e.id + ".png")).append("')\">分享</button>");
        if ("3".equals(e.status)) {
            b.append("<p>活动已结束</p>");
        } else if (!req.param("user_id").isEmpty()) {
            b.append("<p><a id=\"apply\" href=\"/event/apply.html?").append(query(req, e)).append("\">")
                    .append("3".equals(e.type) ? "填写问卷" : "我要报名").append("</a></p>");
            b.append("<p><a id=\"collect\" href=\"/event/collect?").append(query(req, e)).append("\">收藏</a></p>");
        }
        return html(e.name, b.toString());
    }

    /** The sign-up form (the app shows its title "活动报名" as 报名/问卷 by the event's type). */
    static BackendServer.Response applyPage(BackendServer.Request req) {
        Event e = event(req);
        if (e == null || req.param("user_id").isEmpty()) {
            return html("活动不存在", "<p>活动不存在</p>");
        }
        String body = "<h2>" + esc(e.name) + "</h2><form action=\"/event/doApply\" method=\"post\">"
                + "<input type=\"hidden\" name=\"id\" value=\"" + e.id + "\">"
                + "<input type=\"hidden\" name=\"user_id\" value=\"" + esc(req.param("user_id")) + "\">"
                + "<p>姓名 <input name=\"name\" value=\"" + esc(req.param("user_name")) + "\"></p>"
                + "<p>手机 <input name=\"phone\" value=\"" + esc(req.param("user_name")) + "\"></p>"
                + "<p><input type=\"submit\" value=\"提交\"></p></form>";
        return html("活动报名", body);
    }

    static BackendServer.Response doApply(BackendServer.Request req) {
        Event e = event(req);
        if (e == null || req.param("user_id").isEmpty() || "3".equals(e.status)) {
            return html("报名失败", "<p>报名失败</p>");
        }
        apply(req.param("user_id"), e.id, "1");
        return html("报名成功", "<p>报名成功，请等待审核</p>");
    }

    static BackendServer.Response doCollect(BackendServer.Request req) {
        Event e = event(req);
        if (e == null || req.param("user_id").isEmpty()) {
            return html("收藏失败", "<p>收藏失败</p>");
        }
        collect(req.param("user_id"), e.id);
        return html("收藏成功", "<p>收藏成功</p><p><a href=\"/event/detail.html?" + query(req, e) + "\">返回活动</a></p>");
    }
}
