/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

/** Handed to SnsPostListener.onComplete; the stand-in has no logged-in user, so no nick name and no extras. */
public class SocializeEntity {

    private final String descriptor;
    private final Map<String, String> extras = new HashMap<String, String>();

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getNickName() {
        return null;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    @Override
    public String toString() {
        return "SocializeEntity[" + descriptor + "]";
    }
}
