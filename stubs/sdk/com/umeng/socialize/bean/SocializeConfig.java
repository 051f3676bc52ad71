/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {

    /** Like the real SDK, SSO handlers are process-wide: addToSocialSDK() has no service to go to. */
    private static final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    private final List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();

    public static void addSsoHandler(UMSsoHandler handler) {
        synchronized (ssoHandlers) {
            ssoHandlers.put(handler.getRequestCode(), handler);
        }
    }

    public void closeToast() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
        addSsoHandler(handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        synchronized (ssoHandlers) {
            return ssoHandlers.get(requestCode);
        }
    }

    public void setPlatforms(SHARE_MEDIA... media) {
        platforms.clear();
        platforms.addAll(Arrays.asList(media));
    }

    public void setPlatformOrder(SHARE_MEDIA... media) {
        setPlatforms(media);
    }

    public void removePlatform(SHARE_MEDIA... media) {
        removed.addAll(Arrays.asList(media));
    }

    /** The platform the share board "chooses": the first one set and not removed, else WEIXIN. */
    public SHARE_MEDIA getFirstPlatform() {
        for (SHARE_MEDIA media : platforms) {
            if (!removed.contains(media)) {
                return media;
            }
        }
        return SHARE_MEDIA.WEIXIN;
    }
}
