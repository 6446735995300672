/*
 * Wraps the list of the user's delivery addresses; the list may be null if never set.
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListData implements Serializable {
    private List<UserAddressEntity> addressList;

    public List<UserAddressEntity> getAddressList() {
        return addressList;
    }
}
