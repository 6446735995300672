/*
 * Serializable holder of one comments string that the class reads out but never assigns.
 */
package com.welralio.yuebei.entity.other;

import java.io.Serializable;

/**
 * 小区修改申请的审核记录
 */
public class LogEntity implements Serializable {
    private String comments;

    public String getComments() {
        return comments;
    }
}
