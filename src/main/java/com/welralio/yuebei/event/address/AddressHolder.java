/*
 * Wraps a UserAddressEntity with an isDefault flag; the one-argument constructor keeps isDefault
 * true, and the two-argument one sets it explicitly.
 */
package com.welralio.yuebei.event.address;

import com.welralio.yuebei.entity.mime.UserAddressEntity;

/**
 * 地址数据持有类
 */
public class AddressHolder {
	public UserAddressEntity address;
	public boolean isDefault = true;

	public AddressHolder(UserAddressEntity address){
		this.address = address;
	}

	public AddressHolder(UserAddressEntity address, boolean isDefault){
		this.address = address;
		this.isDefault = isDefault;
	}
}
