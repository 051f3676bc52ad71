/*
 * Data holder for version details, read and written through getters and setters: text content, a
 * URL, an integer version and a name, on top of the SinoBaseEntity fields.
 */
package com.dradatro.frame.entity;

public class VersionVo extends SinoBaseEntity {

    private static final long serialVersionUID = 1L;

    private String androidContent;

    private String androidUrl;

    /**
     * Unlike the other three fields this is an int, so it reads as 0 rather than null when never
     * set.
     */
    private int androidVersion;

    private String androidName;

    public String getAndroidContent() {
        return androidContent;
    }

    public void setAndroidContent(String androidContent) {
        this.androidContent = androidContent;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getAndroidName() {
        return androidName;
    }

    public void setAndroidName(String androidName) {
        this.androidName = androidName;
    }

    @Override
    public String toString() {
        // Builds a single-line text with content and URL quoted and the version unquoted.
        return "VersionVo{" +
                "androidContent='" + androidContent + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", androidVersion=" + androidVersion +
                '}';
    }
}
