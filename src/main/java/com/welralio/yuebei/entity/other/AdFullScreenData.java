/*
 * Holds the login-screen ad, with Gson mapping the JSON key loginAdv onto the loginAd field.
 */
package com.welralio.yuebei.entity.other;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdFullScreenData implements Serializable{
    @SerializedName(value = "loginAdv")
    private AdItemEntity loginAd;

    public AdItemEntity getLoginAd() {
        return loginAd;
    }

    public void setLoginAd(AdItemEntity loginAd) {
        this.loginAd = loginAd;
    }
}
