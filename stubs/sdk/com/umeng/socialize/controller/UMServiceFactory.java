/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

public class UMServiceFactory {

    /** A new service each call, so that one screen's listeners and content never reach another's. */
    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        return new UMSocialService(descriptor);
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }
}
