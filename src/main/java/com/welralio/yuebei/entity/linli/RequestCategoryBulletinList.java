/*
 * Wraps a list of CategoryList entries, and NeighboursCategoryResponse names it as its data type.
 */
package com.welralio.yuebei.entity.linli;

import java.io.Serializable;
import java.util.List;

/**
 * 公告列表记录，添加分类
 * 
 *
 */
public class RequestCategoryBulletinList implements Serializable {

	private List<CategoryList> categorysList;

	/**
	 * getData and setData read and write categorysList despite the different name.
	 */
	public List<CategoryList> getData() {
		return categorysList;
	}

	public void setData(List<CategoryList> categorysList) {
		this.categorysList = categorysList;
	}

}
