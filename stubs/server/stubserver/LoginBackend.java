/*
 * Stand-in back end (see BackendServer): answers the calls the app makes to the login service (api.login-service.example),
 * in the formats the app parses, from the state in State and stubs/data.
 *
 * Every call is a form POST to http://api.login-service.example/<path> (sinologin ConnectionUtil.post) and answers
 * {"code":..,"message":..[,"result":{user}]}: code "1" = success. Users and passwords live in State.users (seeded from
 * stubs/data/users.properties). SMS codes: findCode keeps a fresh code in State under the key phone + "/" + type
 * (type "1" register, "2" forgotten password, "3" quick login); tests read it with State.lastSms(phone + "/" + type).
 * A code checked by validateLoginCode is used up; a checked type-1 code allows one registeredUser, a checked type-2
 * code one updateAppPwd for that phone.
 */
package stubserver;

import java.time.LocalDate;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginBackend {

    static final String HOST = "api.login-service.example";
    /** Codes one phone may ask for per day and type; one more answers "99". */
    static final int SMS_PER_DAY = 10;

    /** Phones whose code was checked, by phone + "/" + type, waiting for the registration or the new password. */
    public static final Set<String> verified = ConcurrentHashMap.newKeySet();
    private static final Map<String, Integer> smsToday = new ConcurrentHashMap<>();
    private static Properties data;

    private LoginBackend() {
    }

    static void register(BackendServer server) {
        data = State.data("login");
        server.route(HOST, "/findCode", LoginBackend::findCode);
        server.route(HOST, "/validateLoginCode", LoginBackend::validateLoginCode);
        server.route(HOST, "/login", LoginBackend::login);
        server.route(HOST, "/registeredUser", LoginBackend::registeredUser);
        server.route(HOST, "/updateAppPwd", LoginBackend::updateAppPwd);
        server.route(HOST, "/updatePwd", LoginBackend::updatePwd);
        server.route(HOST, "/getAgreement", LoginBackend::getAgreement);
    }

    /** findCode {userName, phone, type}: "1" sent, "100" unknown user (types 2, 3), "101" already registered (type 1), "99" daily limit. */
    static BackendServer.Response findCode(BackendServer.Request req) {
        String phone = req.param("userName").isEmpty() ? req.param("phone") : req.param("userName");
        String type = req.param("type");
        if (!phone.matches("1\\d{10}") || !type.matches("[123]")) {
            return answer("0", "参数错误");
        }
        boolean known = State.users.containsKey(phone);
        if ("1".equals(type) && known) {
            return answer("101", data.getProperty("product.name", "通行证"));
        }
        if (!"1".equals(type) && !known) {
            return answer("100", "用户不存在");
        }
        String dayKey = LocalDate.now() + "/" + phone + "/" + type;
        if (smsToday.merge(dayKey, 1, Integer::sum) > SMS_PER_DAY) {
            return answer("99", "今日获取验证码次数已达上限");
        }
        State.sendSms(phone + "/" + type);
        return answer("1", "验证码已发送");
    }

    /** validateLoginCode {userName, vcode, type, proIden}: "1" (type 3 also logs in: result = user), "0" wrong code, "100" unknown user. */
    static BackendServer.Response validateLoginCode(BackendServer.Request req) {
        String phone = req.param("userName");
        String key = phone + "/" + req.param("type");
        String code = State.lastSms(key);
        if (code == null || !code.equals(req.param("vcode"))) {
            return answer("0", "验证码错误");
        }
        State.smsCodes.remove(key);
        if ("3".equals(req.param("type"))) {
            State.User u = State.users.get(phone);
            return u == null ? answer("100", "用户不存在") : user("1", "登录成功", u);
        }
        verified.add(key);
        return answer("1", "验证成功");
    }

    /** login {userName, pwd, proIden}: "1" + user, "100" unknown user, "102" wrong password. */
    static BackendServer.Response login(BackendServer.Request req) {
        State.User u = State.users.get(req.param("userName"));
        if (u == null) {
            return answer("100", "用户不存在");
        }
        if (!u.password.equals(req.param("pwd"))) {
            return answer("102", "密码错误");
        }
        return user("1", "登录成功", u);
    }

    /** registeredUser {userName, pwd, proIden}: "1" + new user, "101" already registered, "0" no checked code or bad password. */
    static BackendServer.Response registeredUser(BackendServer.Request req) {
        String phone = req.param("userName");
        String pwd = req.param("pwd");
        synchronized (State.class) {
            if (State.users.containsKey(phone)) {
                return answer("101", "该手机号已注册");
            }
            if (pwd.length() < 6 || pwd.length() > 20 || !verified.remove(phone + "/1")) {
                return answer("0", "注册失败");
            }
            return user("1", "注册成功", State.addUser(phone, pwd));
        }
    }

    /** updateAppPwd {userName, pwd}: "1" changed, "100" unknown user, "0" no checked code or bad password. */
    static BackendServer.Response updateAppPwd(BackendServer.Request req) {
        State.User u = State.users.get(req.param("userName"));
        if (u == null) {
            return answer("100", "用户不存在");
        }
        String pwd = req.param("pwd");
        if (pwd.length() < 6 || pwd.length() > 20 || !verified.remove(u.userName + "/2")) {
            return answer("0", "修改失败");
        }
        u.password = pwd;
        return answer("1", "修改成功");
    }

    /** updatePwd {id, oldPwd, newPwd}: "1" changed, "100" unknown user, "102" wrong old password, "0" bad new password. */
    static BackendServer.Response updatePwd(BackendServer.Request req) {
        State.User u = State.userById(req.param("id"));
        if (u == null) {
            return answer("100", "用户不存在");
        }
        if (!u.password.equals(req.param("oldPwd"))) {
            return answer("102", "原密码错误");
        }
        String pwd = req.param("newPwd");
        if (pwd.length() < 6 || pwd.length() > 20) {
            return answer("0", "修改失败");
        }
        u.password = pwd;
        return answer("1", "修改成功");
    }

    /** getAgreement {type}: "1" + title + content from stubs/data/login.properties, "0" unknown type. */
    static BackendServer.Response getAgreement(BackendServer.Request req) {
        String type = req.param("type");
        String title = data.getProperty("agreement." + type + ".title");
        if (title == null) {
            return answer("0", "无此协议");
        }
        return BackendServer.Response.json("{\"code\":\"1\",\"message\":\"成功\",\"title\":" + BackendServer.q(title)
                + ",\"content\":" + BackendServer.q(data.getProperty("agreement." + type + ".content", "")) + "}");
    }

    private static BackendServer.Response answer(String code, String message) {
        return BackendServer.Response.json("{\"code\":" + BackendServer.q(code) + ",\"message\":" + BackendServer.q(message) + "}");
    }

    private static BackendServer.Response user(String code, String message, State.User u) {
        return BackendServer.Response.json("{\"code\":" + BackendServer.q(code) + ",\"message\":" + BackendServer.q(message)
                + ",\"result\":{\"id\":" + BackendServer.q(u.id) + ",\"userName\":" + BackendServer.q(u.userName)
                + ",\"nickname\":" + BackendServer.q(u.nickname) + ",\"phone\":" + BackendServer.q(u.phone)
                + ",\"sex\":" + BackendServer.q(u.sex) + ",\"src\":" + BackendServer.q(u.src)
                + ",\"presentAddress\":" + BackendServer.q(u.presentAddress) + "}}");
    }
}
