/*
 * Holds an open city's region id and region name as plain strings with getters and setters.
 */
package com.welralio.yuebei.entity.other;

import java.io.Serializable;

/**
 * 开通服务的城市
 */
public class CityEntity implements Serializable {
    private String regionId;
    private String regionName;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
