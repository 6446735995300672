/*
 * Response type that names MasterServiceListData to BaseHttpResponse as its target data class;
 * that data holds a browse-volume string and a list of TalentListEntity services.
 */
package com.welralio.yuebei.entity.master;

import com.welralio.core.http.BaseHttpResponse;

import java.util.List;

public class MasterServiceListResponse extends BaseHttpResponse {
    @Override
    public Class getTargetDataClass() {
        return MasterServiceListData.class;
    }

    /**
     * This inner class is not static, so creating one in code needs an enclosing
     * MasterServiceListResponse instance.
     */
    public class MasterServiceListData {
        private String professionBrowseVolume;
        private List<RequestTalentList.TalentListEntity> serviceList;

        public String getProfessionBrowseVolume() {
            return professionBrowseVolume;
        }

        public List<RequestTalentList.TalentListEntity> getServiceList() {
            return serviceList;
        }

        public void setProfessionBrowseVolume(String professionBrowseVolume) {
            this.professionBrowseVolume = professionBrowseVolume;
        }

        public void setServiceList(List<RequestTalentList.TalentListEntity> serviceList) {
            this.serviceList = serviceList;
        }
    }
}
