/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the app shared, oldest first: {platform (SHARE_MEDIA name), title, content, url, image url}. */
public final class ShareRecorder {

    public static final List<String[]> shared = Collections.synchronizedList(new ArrayList<String[]>());

    private ShareRecorder() {
    }

    public static void record(String platform, String title, String content, String url, String imageUrl) {
        shared.add(new String[] {platform, title, content, url, imageUrl});
    }

    public static void clear() {
        shared.clear();
    }
}
