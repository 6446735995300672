/*
 * Holds the reply to a request that adds a talent service: a success value kept as an unparsed
 * string and the numeric talentServiceId, both read and written through plain accessors with no
 * checks.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;

public class RequestAddTalentServiceEntity implements Serializable {
    private String success;
    private int talentServiceId;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getTalentServiceId() {
        return talentServiceId;
    }

    public void setTalentServiceId(int talentServiceId) {
        this.talentServiceId = talentServiceId;
    }
}
