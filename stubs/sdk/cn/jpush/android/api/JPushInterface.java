/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry serves: it keeps the stopped/resumed
 * state of the push service and the tags set; called members only. See README.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean stopped;
    private static boolean inited;
    private static final Set<String> tags = new HashSet<String>();

    public static void init(Context context) {
        inited = true;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags.clear();
        tags.addAll(newTags);
        if (callback != null) {
            callback.gotResult(0, null, Collections.unmodifiableSet(new HashSet<String>(tags)));
        }
    }

    /** The device's registration id: empty until the service has started. */
    public static String getRegistrationID(Context context) {
        return inited ? "stand-in-" + context.getPackageName() : "";
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
