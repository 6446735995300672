/*
 * Reports an address add, edit or delete; isSuccess is true only when success equals 1.
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 收货地址新增/修改/删除结果
 */
public class AddressOperationData implements Serializable {
    private int success;

    public boolean isSuccess() {
        return 1 == success;
    }
}
