/*
 * Reports a job follow operation; isSuccess is true only when success equals 1.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;

/**
 * 达人职业关注操作结果
 */
public class MasterJobOperationData implements Serializable {
    private int success;

    public boolean isSuccess() {
        return 1 == success;
    }
}
