/*
 * Holds a list of MasterJobEntity that Gson fills from the JSON key professionList, not from the
 * field name jobList.
 */
package com.welralio.yuebei.entity.master;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobListData {
    @SerializedName("professionList")
    private List<MasterJobEntity> jobList;

    public List<MasterJobEntity> getJobList() {
        return jobList;
    }

    public void setJobList(List<MasterJobEntity> jobList) {
        this.jobList = jobList;
    }
}
