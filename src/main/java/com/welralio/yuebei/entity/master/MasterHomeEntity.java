/*
 * Groups three lists: advertisements, talent service entries and professions as MasterJobEntity.
 * The class has no @SerializedName, so if Gson parses it, as it does the annotated classes beside
 * it, JSON keys must match these field names as spelled, and renaming a field changes the key it
 * reads.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;
import java.util.List;

public class MasterHomeEntity implements Serializable {
    private List<MasterHomeAdEntity> homepageAdsList;
    /**
     * Entries reuse the nested RequestTalentList.TalentListEntity type, the same element type
     * MasterServiceListData carries.
     */
    private List<RequestTalentList.TalentListEntity> neighbourhoodsTalentServiceList;
    private List<MasterJobEntity> professionList;

    public List<MasterHomeAdEntity> getHomepageAdsList() {
        return homepageAdsList;
    }

    public List<RequestTalentList.TalentListEntity> getNeighbourhoodsTalentServiceList() {
        return neighbourhoodsTalentServiceList;
    }

    public List<MasterJobEntity> getProfessionList() {
        return professionList;
    }

    public void setHomepageAdsList(List<MasterHomeAdEntity> homepageAdsList) {
        this.homepageAdsList = homepageAdsList;
    }

    public void setNeighbourhoodsTalentServiceList(List<RequestTalentList.TalentListEntity> neighbourhoodsTalentServiceList) {
        this.neighbourhoodsTalentServiceList = neighbourhoodsTalentServiceList;
    }

    public void setProfessionList(List<MasterJobEntity> professionList) {
        this.professionList = professionList;
    }
}
