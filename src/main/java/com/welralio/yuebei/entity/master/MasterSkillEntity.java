/*
 * Describes one skill within a profession, filled by Gson from the keys skillId, skillName and
 * skillCover. It also carries public flags that callers set directly and a back-reference to its
 * MasterJobEntity.
 */
package com.welralio.yuebei.entity.master;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Name: MasterSkillEntity
 * Intro: 专业技能
 */
public class MasterSkillEntity implements Serializable {
    /**
     * Gson builds this class through its no-arg constructor, so parsed skills keep true here; only
     * createFillItem sets it to false.
     */
    public boolean isRealSkill = true;//假数据用于占位
    public int sectionFirstPosition;
    public boolean isSelected = false;
    public boolean isExpandStubView;
    @SerializedName("skillId")
    private String id;
    /**
     * This field is not annotated, so Java serialization of a skill also writes the referenced job
     * together with that job's skill list.
     */
    private MasterJobEntity masterJobEntity;
    @SerializedName("skillName")
    private String name;
    @SerializedName("skillCover")
    private String skillCover;

    /**
     * Returns a placeholder whose id, name and cover are null and whose isRealSkill is false.
     */
    public static MasterSkillEntity createFillItem() {
        MasterSkillEntity masterSkillEntity = new MasterSkillEntity();
        masterSkillEntity.isRealSkill = false;
        return masterSkillEntity;
    }

    public String getId() {
        return id;
    }

    public MasterJobEntity getMasterJobEntity() {
        return masterJobEntity;
    }


    public String getName() {
        return name;
    }

    public String getSkillCover() {
        return skillCover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMasterJobEntity(MasterJobEntity masterJobEntity) {
        this.masterJobEntity = masterJobEntity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkillCover(String skillCover) {
        this.skillCover = skillCover;
    }
}
