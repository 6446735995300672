/*
 * Keeps the address list and the selected address as two separate Hawk entries. getCurrentAddress
 * prefers the selection, then the first stored address, then null. saveCurrentAddress and
 * removeAddress keep both entries in step by matching getAddressId with equals; entries whose id
 * is null never match.
 */
package com.welralio.yuebei.util;

import com.orhanobut.hawk.Hawk;
import com.welralio.yuebei.entity.mime.UserAddressEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址缓存: 地址列表及当前选中的地址(未选择时为列表第一个)
 */
public class AddressManager {
    private static final String KEY_ADDRESS_LIST = "HAWK_KEY_ADDRESS_LIST";
    private static final String KEY_SELECTED_ADDRESS = "HAWK_KEY_SELECTED_ADDRESS";

    public static void saveAddressList(List<UserAddressEntity> addresses) {
        // Stores a copy, so later changes to the caller's list are not persisted; a null list
        // throws NullPointerException.
        Hawk.put(KEY_ADDRESS_LIST, new ArrayList<>(addresses));
    }

    private static List<UserAddressEntity> getAddressList() {
        List<UserAddressEntity> list = Hawk.get(KEY_ADDRESS_LIST);
        return list == null ? new ArrayList<UserAddressEntity>() : list;
    }

    public static UserAddressEntity getSelectedAddress() {
        return Hawk.get(KEY_SELECTED_ADDRESS);
    }

    public static void setSelectedAddress(UserAddressEntity address) {
        if (address == null) {
            Hawk.remove(KEY_SELECTED_ADDRESS);
        } else {
            Hawk.put(KEY_SELECTED_ADDRESS, address);
        }
    }

    /**
     * 当前地址: 选中的地址, 没有选中时为地址列表的第一个
     */
    public static UserAddressEntity getCurrentAddress() {
        UserAddressEntity selected = getSelectedAddress();
        if (selected != null) {
            return selected;
        }
        List<UserAddressEntity> list = getAddressList();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void saveCurrentAddress(UserAddressEntity address) {
        // The selection is saved even when no list entry has the same id; the list is then written
        // back unchanged.
        setSelectedAddress(address);
        List<UserAddressEntity> list = getAddressList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAddressId() != null && list.get(i).getAddressId().equals(address.getAddressId())) {
                list.set(i, address);
            }
        }
        saveAddressList(list);
    }

    public static void removeAddress(UserAddressEntity address) {
        List<UserAddressEntity> list = getAddressList();
        // Walks backwards so a removal only shifts entries already visited; for ids [1, 2, 1],
        // removing 1 deletes index 2, then index 0, leaving [2].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAddressId() != null && list.get(i).getAddressId().equals(address.getAddressId())) {
                list.remove(i);
            }
        }
        saveAddressList(list);
        UserAddressEntity selected = getSelectedAddress();
        // Clears the selection too, otherwise getCurrentAddress would keep returning the removed
        // address.
        if (selected != null && selected.getAddressId() != null && selected.getAddressId().equals(address.getAddressId())) {
            setSelectedAddress(null);
        }
    }
}
