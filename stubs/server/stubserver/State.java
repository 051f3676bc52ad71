/*
 * Stand-in back end (see BackendServer): the state the replacement server keeps in memory and that several of its
 * parts share (users, SMS codes, wallet balances), seeded from the data files in stubs/data.
 */
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class State {

    /** A user of the login service and the user centre. */
    public static final class User {
        public String id;
        public String userName;
        public String phone;
        public String password;
        public String nickname;
        public String sex = "";
        public String src = "";
        public String presentAddress = "";
    }

    /** Users by user name (the phone number). */
    public static final Map<String, User> users = new ConcurrentHashMap<>();
    /** Wallet balances by user id. */
    public static final Map<String, BigDecimal> balances = new ConcurrentHashMap<>();
    /** Last SMS code sent, by phone (and, for the login service, by phone + "/" + type). */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final AtomicInteger nextUserId = new AtomicInteger(1000);
    private static final Random random = new Random();

    private State() {
    }

    /** Reads stubs/data/NAME.properties (UTF-8); the data folder is -Dstubs.data or stubs/data. */
    public static Properties data(String name) {
        Properties p = new Properties();
        File f = new File(System.getProperty("stubs.data", "stubs/data"), name + ".properties");
        if (f.isFile()) {
            try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                p.load(r);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    static void load() {
        Properties p = data("users");
        for (String key : p.stringPropertyNames()) {
            if (key.startsWith("user.")) {
                // user.<phone> = id, password, nickname, balance
                String[] f = p.getProperty(key).split(",");
                User u = new User();
                u.userName = u.phone = key.substring(5);
                u.id = f[0].trim();
                u.password = f[1].trim();
                u.nickname = f[2].trim();
                users.put(u.userName, u);
                balances.put(u.id, new BigDecimal(f.length > 3 ? f[3].trim() : "0"));
                nextUserId.set(Math.max(nextUserId.get(), Integer.parseInt(u.id) + 1));
            }
        }
    }

    /** Registers a new user with this phone and password. */
    public static synchronized User addUser(String phone, String password) {
        User u = new User();
        u.userName = u.phone = phone;
        u.password = password;
        u.id = String.valueOf(nextUserId.getAndIncrement());
        u.nickname = phone;
        users.put(phone, u);
        balances.put(u.id, BigDecimal.ZERO.setScale(2));
        return u;
    }

    public static User userById(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The SMS gateway stand-in: makes a fresh code for this key and keeps it (tests read it with lastSms). */
    public static String sendSms(String key) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(key, code);
        return code;
    }

    public static String lastSms(String key) {
        return smsCodes.get(key);
    }

    public static BigDecimal balance(String userId) {
        BigDecimal b = balances.get(userId);
        return b == null ? BigDecimal.ZERO.setScale(2) : b;
    }

    /** Adds amount (negative to take) to the user's wallet balance; false when it would go below zero. */
    public static synchronized boolean addBalance(String userId, BigDecimal amount) {
        BigDecimal now = balance(userId).add(amount);
        if (now.signum() < 0) {
            return false;
        }
        balances.put(userId, now.setScale(2, BigDecimal.ROUND_HALF_UP));
        return true;
    }
}
