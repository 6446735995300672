/*
 * Serializable holder for a list of GroupBuyEntity; the getter returns the stored reference
 * itself, and the list is null until the setter runs.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;
import java.util.List;

public class ProvidersGroupActivitiesListEntity implements Serializable {
    private List<GroupBuyEntity> providersGroupActivitiesList;

    public List<GroupBuyEntity> getProvidersGroupActivitiesList() {
        return providersGroupActivitiesList;
    }

    public void setProvidersGroupActivitiesList(List<GroupBuyEntity> providersGroupActivitiesList) {
        this.providersGroupActivitiesList = providersGroupActivitiesList;
    }
}
