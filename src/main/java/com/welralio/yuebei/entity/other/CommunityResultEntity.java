/*
 * Search result that carries a list of neighbourhood items.
 */
package com.welralio.yuebei.entity.other;

import com.welralio.yuebei.entity.mime.CommunitysItemEntity;

import java.util.List;

/**
 * 小区
 */

public class CommunityResultEntity extends SearchResultEntity {
    private List<CommunitysItemEntity> neighbourhoodsList;

    public List<CommunitysItemEntity> getNeighbourhoodsList() {
        return neighbourhoodsList;
    }

    /**
     * Returns the same list as getNeighbourhoodsList, so code handling any SearchResultEntity can
     * read it; null when no list was set.
     */
    @Override
    public List getTargetList() {
        return neighbourhoodsList;
    }

    public void setNeighbourhoodsList(List<CommunitysItemEntity> neighbourhoodsList) {
        this.neighbourhoodsList = neighbourhoodsList;
    }
}
