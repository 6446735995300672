/*
 * Update details: a version code and download URL, a size as a float, a force-update flag and the
 * update notes.
 */
package com.welralio.yuebei.entity.other;

/**
 * 更新apk
 */
public class UpdateApkBean {
    /**
     * Stays 0 when never set.
     */
    private float f_versionSize;
    /**
     * Defaults to "0" so the flag has a value before one is set; it is a string, so callers
     * compare text.
     */
    private String forceUpdate = "0";
    /**
     * Empty rather than null until set, so the notes can be shown without a null check.
     */
    private String updateContent = "";
    private String versionCode;
    private String versionURL;

    public float getF_versionSize() {
        return f_versionSize;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionURL() {
        return versionURL;
    }

    public void setF_versionSize(float f_versionSize) {
        this.f_versionSize = f_versionSize;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionURL(String versionURL) {
        this.versionURL = versionURL;
    }

}
