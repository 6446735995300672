/*
 * Carries a comment count and a page of comment entries, which Gson fills from the keys
 * commentsNumber and commentsList.
 */
package com.welralio.yuebei.entity.master;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MasterMessageListData implements Serializable {
    /**
     * The count stays a String, so it need not match the list size and must be parsed before any
     * arithmetic.
     */
    @SerializedName("commentsNumber")
    private String messageSumCount;
    @SerializedName("commentsList")
    private List<ServiceMessageEntity> serviceMessageList;

    public String getMessageSumCount() {
        return messageSumCount;
    }

    public List<ServiceMessageEntity> getServiceMessageList() {
        return serviceMessageList;
    }

    public void setMessageSumCount(String messageSumCount) {
        this.messageSumCount = messageSumCount;
    }

    public void setServiceMessageList(List<ServiceMessageEntity> serviceMessageList) {
        this.serviceMessageList = serviceMessageList;
    }
}
