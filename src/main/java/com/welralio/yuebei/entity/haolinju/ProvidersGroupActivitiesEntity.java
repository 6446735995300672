/*
 * Pairs one GroupBuyEntity with a list of GroupMembersEntity as a Serializable holder with plain
 * accessors; both fields stay null until set, and serializing it needs both types to be
 * serializable.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;
import java.util.List;

public class ProvidersGroupActivitiesEntity implements Serializable {


    private List<GroupMembersEntity> groupMembers;
    private GroupBuyEntity providersGroupActivities;

    public List<GroupMembersEntity> getGroupMembers() {
        return groupMembers;
    }

    public GroupBuyEntity getProvidersGroupActivities() {
        return providersGroupActivities;
    }

    public void setGroupMembers(List<GroupMembersEntity> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public void setProvidersGroupActivities(GroupBuyEntity providersGroupActivities) {
        this.providersGroupActivities = providersGroupActivities;
    }
}
