/*
 * Wraps one UserAddressEntity, given at construction and exposed as a public field.
 */
package com.welralio.yuebei.event.account;

import com.welralio.yuebei.entity.mime.UserAddressEntity;

/**
 * 账户地址持有者
 */
public class AccountAddressHolder {
	public UserAddressEntity address;

	public AccountAddressHolder(UserAddressEntity address){
		this.address = address;
	}
}
