/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry serves: it keeps the stopped/resumed
 * state of the push service and the tags set; called members only. See README.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
