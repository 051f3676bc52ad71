/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: records what the app shares and
 * answers success; see README.
 */
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL, ANALYTICS, API
}
