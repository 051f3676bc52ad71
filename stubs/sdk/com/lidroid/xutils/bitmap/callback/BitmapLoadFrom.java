/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: its BitmapUtils hands the loading on to
 * universal-image-loader; called members only. See README.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
