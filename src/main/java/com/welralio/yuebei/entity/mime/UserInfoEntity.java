/*
 * Carries one member's profile as a Serializable bean of fourteen String fields, each with a
 * getter and a setter, and no logic beyond storing and returning values. Nothing is parsed,
 * trimmed or checked, so null and empty text pass through unchanged. None of the fields has
 * @SerializedName, so a name-based mapper such as Gson would match them by their field names.
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    /**
     * This count, collectionCount and veryGoodCount are kept as text. A caller that adds or
     * compares them must parse them and handle null or non-numeric values itself.
     */
    private String bulletinCount;
    private String collectionCount;
    /**
     * Stored and returned as given, with no check that it is a well-formed URL.
     */
    private String iconUrl;
    /**
     * Held as text like the counts, and no range or format is enforced here.
     */
    private String memberAge;
    private String memberCategory;
    private String memberDescribe;
    private String memberId;
    private String memberName;
    private String memberNo;
    private String memberSex;
    private String memberTags;
    private String memberVocation;
    /**
     * Kept as an opaque string, and nothing here looks it up or validates it.
     */
    private String neighbourhoodsId;
    private String veryGoodCount;

    public String getBulletinCount() {
        return bulletinCount;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMemberAge() {
        return memberAge;
    }

    public String getMemberCategory() {
        return memberCategory;
    }

    public String getMemberDescribe() {
        return memberDescribe;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public String getMemberTags() {
        return memberTags;
    }

    public String getMemberVocation() {
        return memberVocation;
    }

    public String getNeighbourhoodsId() {
        return neighbourhoodsId;
    }

    public String getVeryGoodCount() {
        return veryGoodCount;
    }

    public void setBulletinCount(String bulletinCount) {
        this.bulletinCount = bulletinCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMemberAge(String memberAge) {
        this.memberAge = memberAge;
    }

    public void setMemberCategory(String memberCategory) {
        this.memberCategory = memberCategory;
    }

    public void setMemberDescribe(String memberDescribe) {
        this.memberDescribe = memberDescribe;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public void setMemberTags(String memberTags) {
        this.memberTags = memberTags;
    }

    public void setMemberVocation(String memberVocation) {
        this.memberVocation = memberVocation;
    }

    public void setNeighbourhoodsId(String neighbourhoodsId) {
        this.neighbourhoodsId = neighbourhoodsId;
    }

    public void setVeryGoodCount(String veryGoodCount) {
        this.veryGoodCount = veryGoodCount;
    }
}
