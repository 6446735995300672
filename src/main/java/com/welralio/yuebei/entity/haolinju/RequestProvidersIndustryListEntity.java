/*
 * Serializable holder for a list of IndustryListEntity, passed by reference through its getter and
 * setter and null until set.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;
import java.util.List;

public class RequestProvidersIndustryListEntity implements Serializable {
    private List<IndustryListEntity> dataList;

    public List<IndustryListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<IndustryListEntity> dataList) {
        this.dataList = dataList;
    }
}
