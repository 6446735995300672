/*
 * Wraps the list of open cities; the list is null until set.
 */
package com.welralio.yuebei.entity.other;

import java.util.List;

public class CityListEntity {
    private List<CityEntity> openCityList;

    public List<CityEntity> getOpenCityList() {
        return openCityList;
    }

    public void setOpenCityList(List<CityEntity> openCityList) {
        this.openCityList = openCityList;
    }
}
