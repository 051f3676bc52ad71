/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.media;

/** What UMSocialService.setShareMedia takes: an image or a platform's share content. */
public interface UMediaObject {
}
