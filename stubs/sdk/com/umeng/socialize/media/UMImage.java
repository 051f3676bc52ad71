/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.url = "res:" + resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = bitmap == null ? null : "bitmap:" + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** The image's address; "res:ID" for a resource, "bitmap:WxH" for a bitmap. */
    public String toUrl() {
        return url;
    }
}
