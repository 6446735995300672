/*
 * One row of a mixed list: a head flag plus either a MasterHomeEntity or a single talent entry.
 * Nothing here ties isHead to which payload is set, so whoever builds rows must keep them
 * consistent; an unset payload stays null.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;

public class MasterHomeItemEntity implements Serializable {
    private boolean isHead;
    private MasterHomeEntity homeEntity;
    private RequestTalentList.TalentListEntity talentListEntity;

    public MasterHomeEntity getHomeEntity() {
        return homeEntity;
    }

    public RequestTalentList.TalentListEntity getTalentListEntity() {
        return talentListEntity;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setHomeEntity(MasterHomeEntity homeEntity) {
        this.homeEntity = homeEntity;
    }

    public void setIsHead(boolean isHead) {
        this.isHead = isHead;
    }

    public void setTalentListEntity(RequestTalentList.TalentListEntity talentListEntity) {
        this.talentListEntity = talentListEntity;
    }
}
