/*
 * Holds one collected message's text and thumbnail path. The accessors are named content and
 * imgUrl, but they read and write bulletinContent and smallIconUrl.
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 留言收藏实体类
 */
public class MyCollectItemEntity implements Serializable {

	private String bulletinContent;// 留言内容
	private String smallIconUrl;// 留言图像缩略图的路径

	public String getContent() {
		return bulletinContent;
	}

	public String getImgUrl() {
		return smallIconUrl;
	}

	public void setContent(String content) {
		this.bulletinContent = content;
	}

	public void setImgUrl(String imgUrl) {
		this.smallIconUrl = imgUrl;
	}
}
