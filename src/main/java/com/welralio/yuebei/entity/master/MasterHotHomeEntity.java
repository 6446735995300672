/*
 * Summary for one neighbourhood: its id and name, its region, three counts and the list of talent
 * members as MasterHotEntity. It is a plain holder with getters and setters only.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;
import java.util.List;

/**
 * Name: MasterHotHomeEntity
 * Intro: 达人主页
 */
public class MasterHotHomeEntity implements Serializable {
    /**
     * The counts are Strings, so a caller needing a number must parse them and handle null or
     * non-numeric text; nothing here checks that memberCount equals the size of talentMemberList.
     */
    private String bulletinCount;//文章数量
    private String memberCount;//达人数量
    private String neighbourhoodsId;
    private String neighbourhoodsName;
    private String regionId;
    private String regionName;
    /**
     * Each member also carries its own neighbourhoodsId; nothing here checks that it equals this
     * object's neighbourhoodsId. The list is null when the key is absent.
     */
    private List<MasterHotEntity> talentMemberList;
    private String talentServiceCount;//服务数量

    public String getBulletinCount() {
        return bulletinCount;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getNeighbourhoodsId() {
        return neighbourhoodsId;
    }

    public String getNeighbourhoodsName() {
        return neighbourhoodsName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<MasterHotEntity> getTalentMemberList() {
        return talentMemberList;
    }

    public String getTalentServiceCount() {
        return talentServiceCount;
    }

    public void setBulletinCount(String bulletinCount) {
        this.bulletinCount = bulletinCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setNeighbourhoodsId(String neighbourhoodsId) {
        this.neighbourhoodsId = neighbourhoodsId;
    }

    public void setNeighbourhoodsName(String neighbourhoodsName) {
        this.neighbourhoodsName = neighbourhoodsName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setTalentMemberList(List<MasterHotEntity> talentMemberList) {
        this.talentMemberList = talentMemberList;
    }

    public void setTalentServiceCount(String talentServiceCount) {
        this.talentServiceCount = talentServiceCount;
    }
}
