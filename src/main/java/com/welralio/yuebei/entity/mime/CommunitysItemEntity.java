/*
 * Describes one neighbourhood with string fields: its name and pinyin, IDs for it and for its city
 * and province, an address, a uid and coordinates. neighbourhoodsName has two accessor pairs,
 * getCommunityName/setCommunityName and getNeighbourhoodsName/setNeighbourhoodsName. Both pairs
 * read and write that single field, so a value written through one pair is seen through the other.
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 社区列表实体类
 */
public class CommunitysItemEntity implements Serializable {

	private String neighbourhoodsName;// 社区名称
	private String cityId;// 城市ID
	private String neighbourhoodsPinyin;// 拼音
	private String neighbourhoodsId;// 社区ID
	private String uid;//uid
	private String neighbourhoodsAdress;// 地址
	private String provinceId;// 省ID
	/**
	 * Longitude and latitude are kept as text; no parsing or range check happens here.
	 */
	private String lng;// 经度
	private String lat;// 纬度

	public String getCityId() {
		return cityId;
	}

	/**
	 * Returns the same field as getNeighbourhoodsName.
	 */
	public String getCommunityName() {
		return neighbourhoodsName;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getNeighbourhoodsAdress() {
		return neighbourhoodsAdress;
	}

	public String getNeighbourhoodsId() {
		return neighbourhoodsId;
	}

	public String getNeighbourhoodsName() {
		return neighbourhoodsName;
	}

	public String getNeighbourhoodsPinyin() {
		return neighbourhoodsPinyin;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getUid() {
		return uid;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	/**
	 * Writes neighbourhoodsName, so it overwrites whatever setNeighbourhoodsName stored, and the
	 * reverse also holds.
	 */
	public void setCommunityName(String communityName) {
		this.neighbourhoodsName = communityName;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setNeighbourhoodsAdress(String neighbourhoodsAdress) {
		this.neighbourhoodsAdress = neighbourhoodsAdress;
	}

	public void setNeighbourhoodsId(String neighbourhoodsId) {
		this.neighbourhoodsId = neighbourhoodsId;
	}

	public void setNeighbourhoodsName(String neighbourhoodsName) {
		this.neighbourhoodsName = neighbourhoodsName;
	}

	public void setNeighbourhoodsPinyin(String neighbourhoodsPinyin) {
		this.neighbourhoodsPinyin = neighbourhoodsPinyin;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
