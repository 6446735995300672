/*
 * Serializable holder of a neighbourhood name and a success value kept as a string, so callers
 * compare text rather than a number or boolean.
 */
package com.welralio.yuebei.entity.other;

import java.io.Serializable;

public class BindNeighbourhoodData implements Serializable {
    private String neighbourhoodsName;
    private String success;

    public String getNeighbourhoodsName() {
        return neighbourhoodsName;
    }

    public String getSuccess() {
        return success;
    }

    public void setNeighbourhoodsName(String neighbourhoodsName) {
        this.neighbourhoodsName = neighbourhoodsName;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
