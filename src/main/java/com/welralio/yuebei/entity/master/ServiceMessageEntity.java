/*
 * Holds one comment-style message with its author's details, filled from JSON by Gson. Gson maps
 * each annotated field to the key named in its @SerializedName. Several fields have Java names
 * that differ from their JSON keys, so anyone tracing the payload must read the annotation, not
 * the field name. Every value is a string and is exposed unchanged through getters and setters.
 */
package com.welralio.yuebei.entity.master;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceMessageEntity implements Serializable {
    /**
     * The JSON key createTime lands in time and is read through getTime.
     */
    @SerializedName("createTime")
    private String time;
    /**
     * The annotation repeats the field name, but it pins the key, so renaming the field later
     * leaves the JSON mapping intact.
     */
    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("memberId")
    private String memberId;
    @SerializedName("memberNo")
    private String memberNo;
    @SerializedName("memberCategory")
    private String memberCategory;
    /**
     * memberName in JSON becomes userNickName here, and memberSex below becomes memberGender;
     * renaming these fields leaves the JSON keys unchanged because the annotations fix them.
     */
    @SerializedName("memberName")
    private String userNickName;
    /**
     * commentsContent in JSON is stored as content.
     */
    @SerializedName("commentsContent")
    private String content;
    @SerializedName("smallIconUrl")
    private String smallIconUrl;
    @SerializedName("middleIconUrl")
    private String middleIconUrl;
    @SerializedName("memberSex")
    private String memberGender;
    /**
     * No annotation, so Gson matches this by the field name isBelong itself; renaming the field
     * would change the key it reads.
     */
    private String isBelong;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIsBelong() {
        return isBelong;
    }

    public void setIsBelong(String isBelong) {
        this.isBelong = isBelong;
    }

    public String getMemberCategory() {
        return memberCategory;
    }

    public void setMemberCategory(String memberCategory) {
        this.memberCategory = memberCategory;
    }

    public String getMemberGender() {
        return memberGender;
    }

    public void setMemberGender(String memberGender) {
        this.memberGender = memberGender;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMiddleIconUrl() {
        return middleIconUrl;
    }

    public void setMiddleIconUrl(String middleIconUrl) {
        this.middleIconUrl = middleIconUrl;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }


}
