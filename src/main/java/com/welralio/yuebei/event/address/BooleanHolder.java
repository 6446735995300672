/*
 * Immutable wrapper around one boolean, read through getFlag.
 */
package com.welralio.yuebei.event.address;

/**
 * boolean持有类
 */
public class BooleanHolder {
	private boolean flag;

	public BooleanHolder(boolean flag){
		this.flag = flag;
	}

	public boolean getFlag (){
		return flag;
	}
}
