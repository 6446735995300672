/*
 * Plain holder for one talent member's profile, with every value kept as a String, including age
 * and sex, so any numeric or coded use needs parsing by the caller and a missing value stays null.
 * It is the element type of MasterHotHomeEntity's talentMemberList, and it carries no logic beyond
 * getters and setters.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;

/**
 * Name: MasterHotEntity
 * Intro: 达人信息
 */
public class MasterHotEntity implements Serializable {
    private String iconUrl;
    private String memberAge;
    /**
     * MasterServiceEntity reads the same JSON key memberCategory as its certification flag, where
     * only the exact string "1" counts as true.
     */
    private String memberCategory;
    private String memberDescribe;
    private String memberId;
    private String memberName;
    private String memberNo;
    private String memberSex;
    /**
     * Tags are held as a single String, not as a list.
     */
    private String memberTags;
    private String memberVocation;
    /**
     * The same kind of value as the neighbourhoodsId held by MasterHotHomeEntity and
     * MasterServiceEntity, so entries can be related to a neighbourhood by string equality.
     */
    private String neighbourhoodsId;
    /**
     * The same value space as MasterJobEntity's id, which Gson fills from the key professionId;
     * professionName is the matching name.
     */
    private String professionId;
    private String professionName;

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

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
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

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }
}
