/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the user centre, product (version) and feedback servers (api.usercenter.example, api.product.example, the feedback server),
 * in the formats the app parses, from the state in State and stubs/data.
 */
package stubserver;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserCenterBackend {

    /** The newest app version of a product (getVersion.do). */
    public static final class Version {
        public int androidVersion;
        public String androidName = "";
        public String androidContent = "";
        public String androidUrl = "";
    }

    /** Newest versions by product code, seeded from stubs/data/usercenter.properties. */
    public static final Map<String, Version> versions = new ConcurrentHashMap<>();
    /** Uploaded portraits (JPEG bytes) by user id; the user's src points at /portrait/<id>.jpg. */
    public static final Map<String, byte[]> portraits = new ConcurrentHashMap<>();
    /** Feedback received (saveFeedback), oldest first: imei, nickname, descriptions, createDate. */
    public static final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private static final String USER_CENTER = "api.usercenter.example";
    private static final Pattern JSON_PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|null)");

    private UserCenterBackend() {
    }

    static void register(BackendServer server) {
        Properties p = State.data("usercenter");
        for (String key : p.stringPropertyNames()) {
            if (key.startsWith("version.")) {
                String[] k = key.split("\\.");
                Version v = versions.get(k[1]);
                if (v == null) {
                    v = new Version();
                    versions.put(k[1], v);
                }
                String value = p.getProperty(key).trim();
                switch (k[2]) {
                    case "androidVersion": v.androidVersion = Integer.parseInt(value); break;
                    case "androidName": v.androidName = value; break;
                    case "androidContent": v.androidContent = value; break;
                    default: v.androidUrl = value; break;
                }
            }
        }
        server.route("api.product.example", "/product/search/getVersion.do", UserCenterBackend::getVersion);
        // user-centre paths: updatePwd (form: id, oldPwd, newPwd), oneUserById/<id>, update/ (form)
        server.route(USER_CENTER, "", req -> {
            String path = req.path.replaceAll("^/+", "");
            if (path.startsWith("updatePwd")) {
                return updatePwd(req);
            } else if (path.startsWith("oneUserById/")) {
                return oneUserById(path.substring("oneUserById/".length()));
            } else if (path.startsWith("updatePortrait")) {
                return updatePortrait(req);
            } else if (path.startsWith("portrait/")) {
                byte[] jpeg = portraits.get(path.substring("portrait/".length()).replaceAll("\\.jpg.*", ""));
                return jpeg == null ? BackendServer.Response.of(404, "text/plain", "no such portrait".getBytes("UTF-8"))
                        : BackendServer.Response.of(200, "image/jpeg", jpeg);
            } else if (path.startsWith("update")) {
                return update(req);
            }
            return BackendServer.Response.of(404, "text/plain", "no such call".getBytes("UTF-8"));
        });
        server.route("127.0.0.1", "/api/v10/init/saveFeedback/", UserCenterBackend::saveFeedback);
    }

    /** json={"productCode":...} ("/" sent as "###"): the newest version, or code "0" for an unknown product. */
    private static BackendServer.Response getVersion(BackendServer.Request req) {
        Map<String, String> json = parseJson(req.param("json").replace("###", "/"));
        Version v = versions.get(String.valueOf(json.get("productCode")));
        if (v == null) {
            return BackendServer.Response.json("{\"code\":\"0\",\"message\":\"产品不存在\"}");
        }
        return BackendServer.Response.json("{\"code\":\"1\",\"message\":\"成功\",\"androidVersion\":" + v.androidVersion
                + ",\"androidName\":" + q(v.androidName) + ",\"androidContent\":" + q(v.androidContent)
                + ",\"androidUrl\":" + q(v.androidUrl.replace("/", "###")) + "}");
    }

    /** id, oldPwd, newPwd: "1" changed, "9" bad input, "0" no such user, "102" old password wrong. */
    private static BackendServer.Response updatePwd(BackendServer.Request req) {
        String newPwd = req.param("newPwd");
        String code;
        State.User u = State.userById(req.param("id"));
        if (req.param("id").isEmpty() || req.param("oldPwd").isEmpty() || newPwd.length() < 6 || newPwd.length() > 20) {
            code = "9";
        } else if (u == null) {
            code = "0";
        } else if (!u.password.equals(req.param("oldPwd"))) {
            code = "102";
        } else {
            u.password = newPwd;
            code = "1";
        }
        return BackendServer.Response.json("{\"code\":\"" + code + "\"}");
    }

    private static BackendServer.Response oneUserById(String id) {
        State.User u = State.userById(id);
        if (u == null) {
            return BackendServer.Response.json("{\"code\":\"0\",\"message\":\"用户不存在\"}");
        }
        return BackendServer.Response.json("{\"code\":\"1\",\"message\":\"成功\",\"result\":{\"id\":" + q(u.id)
                + ",\"userName\":" + q(u.userName) + ",\"nickname\":" + q(u.nickname) + ",\"phone\":" + q(u.phone)
                + ",\"sex\":" + q(u.sex) + ",\"src\":" + q(u.src) + ",\"presentAddress\":" + q(u.presentAddress) + "}}");
    }

    /** Form imei, id, nickname, sex, presentAddress: saves the user's profile. */
    private static BackendServer.Response update(BackendServer.Request req) {
        State.User u = State.userById(req.param("id"));
        if (u == null) {
            return BackendServer.Response.json("{\"code\":\"0\",\"message\":\"用户不存在\"}");
        }
        if (req.param("nickname").isEmpty()) {
            return BackendServer.Response.json("{\"code\":\"9\",\"message\":\"昵称不能为空\"}");
        }
        u.nickname = req.param("nickname");
        u.sex = req.param("sex");
        u.presentAddress = req.param("presentAddress");
        return BackendServer.Response.json("{\"code\":\"1\",\"message\":\"修改成功\"}");
    }

    /** Form id, base64 (a JPEG): keeps the picture and points the user's src at it (a new URL each time). */
    private static BackendServer.Response updatePortrait(BackendServer.Request req) {
        State.User u = State.userById(req.param("id"));
        if (u == null) {
            return BackendServer.Response.json("{\"code\":\"0\",\"message\":\"用户不存在\"}");
        }
        byte[] jpeg;
        try {
            jpeg = java.util.Base64.getDecoder().decode(req.param("base64"));
        } catch (IllegalArgumentException e) {
            jpeg = new byte[0];
        }
        if (jpeg.length == 0) {
            return BackendServer.Response.json("{\"code\":\"9\",\"message\":\"图片数据有误\"}");
        }
        portraits.put(u.id, jpeg);
        u.src = "http://" + USER_CENTER + "/portrait/" + u.id + ".jpg?v=" + System.nanoTime();
        return BackendServer.Response.json("{\"code\":\"1\",\"message\":\"上传成功\"}");
    }

    /** The JSON travels URL-encoded in the path ("/" as "###"): imei, nickname, descriptions, createDate. */
    private static BackendServer.Response saveFeedback(BackendServer.Request req) throws Exception {
        String raw = req.path.substring(req.path.indexOf("saveFeedback/") + "saveFeedback/".length());
        Map<String, String> json = parseJson(URLDecoder.decode(raw, "UTF-8").replace("###", "/"));
        String text = json.get("descriptions");
        if (text == null || text.trim().isEmpty()) {
            return BackendServer.Response.json("{\"rescode\":\"0001\",\"resdesc\":\"反馈内容不能为空\"}");
        }
        feedbacks.add(json);
        return BackendServer.Response.json("{\"rescode\":\"0000\",\"resdesc\":\"提交成功，感谢您的反馈！\"}");
    }

    /** A flat JSON object of strings (what the app sends) as a map. */
    static Map<String, String> parseJson(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        Matcher m = JSON_PAIR.matcher(s == null ? "" : s);
        while (m.find()) {
            map.put(m.group(1), m.group(3) == null ? null : unescape(m.group(3)));
        }
        return map;
    }

    private static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                b.append(c);
                continue;
            }
            char n = s.charAt(++i);
            switch (n) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: b.append(n);
            }
        }
        return b.toString();
    }

    private static String q(String s) {
        return BackendServer.q(s == null ? "" : s);
    }
}
