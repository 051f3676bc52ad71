/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.SINA;
    }
}
