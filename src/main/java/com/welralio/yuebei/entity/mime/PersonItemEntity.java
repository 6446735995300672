/*
 * Pairs an image address, stored in tag, with a checked flag. The flag starts as false until
 * setIscheck changes it, and it is read through ischeck().
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 个人资料图片ITEM实体类
 */
public class PersonItemEntity implements Serializable {
	/**
	 * 图片地址
	 */
	private String tag;
	private boolean ischeck;

	public String getTag() {
		return tag;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
