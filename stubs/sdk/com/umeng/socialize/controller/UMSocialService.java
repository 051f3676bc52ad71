/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.ShareRecorder;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Shares nothing: each share is added to ShareRecorder.shared and every listener concerned gets onStart() then
 * onComplete(platform, 200, entity) on the main thread.
 */
public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity;
    private final List<CallbackConfig.ICallbackListener> listeners = new ArrayList<CallbackConfig.ICallbackListener>();
    private final Map<SHARE_MEDIA, BaseShareContent> media = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String shareContent;
    private UMImage shareImage;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public SocializeEntity getEntity() {
        return entity;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareImage(UMImage image) {
        shareImage = image;
    }

    /** A platform's content (QQShareContent, WeiXinShareContent, ...) or the image for every platform. */
    public void setShareMedia(UMediaObject object) {
        if (object instanceof BaseShareContent) {
            BaseShareContent content = (BaseShareContent) object;
            media.put(content.getTargetPlatform(), content);
        } else if (object instanceof UMImage) {
            shareImage = (UMImage) object;
        }
    }

    public void registerListener(CallbackConfig.ICallbackListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(CallbackConfig.ICallbackListener listener) {
        listeners.remove(listener);
    }

    /**
     * The share board: on the next turn of the main loop (as if the user then picked) it shares the content set by
     * then to config's first platform and tells the registered listeners.
     */
    public void openShare(Activity activity, boolean forceLogin) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SHARE_MEDIA platform = config.getFirstPlatform();
                record(platform);
                for (CallbackConfig.ICallbackListener listener : new ArrayList<CallbackConfig.ICallbackListener>(listeners)) {
                    if (listener instanceof SnsPostListener) {
                        ((SnsPostListener) listener).onStart();
                        ((SnsPostListener) listener).onComplete(platform, 200, entity);
                    }
                }
            }
        });
    }

    /** Records the share now; the listener given (else the registered ones) is told on the main thread. */
    public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
        record(platform);
        final List<SnsPostListener> told = new ArrayList<SnsPostListener>();
        if (listener != null) {
            told.add(listener);
        } else {
            for (CallbackConfig.ICallbackListener registered : listeners) {
                if (registered instanceof SnsPostListener) {
                    told.add((SnsPostListener) registered);
                }
            }
        }
        final SHARE_MEDIA sharedTo = platform;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SnsPostListener each : told) {
                    each.onStart();
                    each.onComplete(sharedTo, 200, entity);
                }
            }
        });
    }

    private void record(SHARE_MEDIA platform) {
        BaseShareContent content = media.get(platform);
        String title = null;
        String text = shareContent;
        String url = null;
        UMImage image = shareImage;
        if (content != null) {
            title = content.getTitle();
            url = content.getTargetUrl();
            if (content.getShareContent() != null) {
                text = content.getShareContent();
            }
            if (content.getShareImage() != null) {
                image = content.getShareImage();
            }
        }
        ShareRecorder.record(String.valueOf(platform), title, text, url, image == null ? null : image.toUrl());
    }
}
