/*
 * Describes one profession, filled by Gson from professionId, professionName and related keys,
 * with its skills, icons and a browse count. Identity depends only on id through equals and
 * hashCode. Two helpers derive a shortened view of the skills: isNeedCollapseForSkill reports
 * whether the list is longer than COLLAPSE_SIZE, and getCollapseSkillList returns its head. Two
 * public fields hold mutable state that callers set directly and that equality ignores.
 */
package com.welralio.yuebei.entity.master;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Name: MasterJobEntity
 * Intro: 专业
 */
public class MasterJobEntity implements Serializable {
    /**
     * Both helpers derive their limits from this value: more than 12 skills counts as long, and
     * the shortened view holds at most 11.
     */
    private static final int COLLAPSE_SIZE = 12;
    public boolean isSkillExpand;
    public int sectionFirstPosition;
    @SerializedName("professionId")
    private String id;
    @SerializedName("professionName")
    private String name;
    @SerializedName("professionSubhead")
    private String subName;
    @SerializedName("professionCover")
    private String cover;
    @SerializedName("professionContentIcon")
    private String professionContentIcon;//专业详情图标
    @SerializedName("professionNotSelectedIcon")
    private String icon;//专业图标
    @SerializedName("professionSelectedIcon")
    private String iconSelected;//专业图标选中态
    @SerializedName("skills")
    private List<MasterSkillEntity> skillEntityList;
    private String browseVolume;//专业达人浏览量

    /**
     * Two jobs are equal when their ids are equal, whatever their other fields. id must be
     * non-null before instances are compared, hashed or put into hash-based collections, because
     * both methods call methods on it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MasterJobEntity that = (MasterJobEntity) o;

        return id.equals(that.id);

    }

    public String getBrowseVolume() {
        return browseVolume;
    }

    /**
     * Returns a view, not a copy, of the first min(11, size) skills, backed by skillEntityList: 15
     * skills give 11, 5 give 5, an empty list gives an empty view and null gives null. Structural
     * changes to the backing list invalidate the view.
     */
    public List<MasterSkillEntity> getCollapseSkillList() {
        if (skillEntityList == null) {
            return null;
        } else {
            return skillEntityList.subList(0, Math.min(COLLAPSE_SIZE - 1, skillEntityList.size()));
        }
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfessionContentIcon() {
        return professionContentIcon;
    }

    public List<MasterSkillEntity> getSkillEntityList() {
        return skillEntityList;
    }

    /**
     * Joins skill names with single spaces: names A and B build " A B", then the leading space is
     * cut to give "A B". A null or empty list gives an empty string, and a null name appears as
     * the text null.
     */
    public String getSkillNames() {
        String skillNames = "";
        if (skillEntityList != null) {
            StringBuilder builder = new StringBuilder();
            for (MasterSkillEntity masterSkillEntity : skillEntityList) {
                builder.append(" ").append(masterSkillEntity.getName());
            }

            // drop the leading separator
            skillNames = builder.length() > 0 ? builder.substring(1) : "";
        }

        return skillNames;
    }

    public String getSubName() {
        return subName;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * True only for more than 12 skills: 13 gives true, 12 gives false and a null list gives
     * false.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean isNeedCollapseForSkill() {
        if (skillEntityList == null) {
            return false;
        }

        return skillEntityList.size() > COLLAPSE_SIZE;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfessionContentIcon(String professionContentIcon) {
        this.professionContentIcon = professionContentIcon;
    }

    public void setSkillEntityList(List<MasterSkillEntity> skillEntityList) {
        this.skillEntityList = skillEntityList;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
