/*
 * Carries the member profile and credentials returned at login, every value held as a String.
 * storeToUserInfo copies it into a UserInfoEntity by serialising this object to JSON with
 * JsonUtils and parsing that text back as UserInfoEntity, then hands the result to the UserManager
 * singleton. UserInfoEntity declares no key, session, phoneNumber or neighbourhoodsAddress field.
 */
package com.welralio.yuebei.entity.common;

import com.welralio.core.util.JsonUtils;
import com.welralio.yuebei.session.UserManager;

import java.io.Serializable;

public class LoginData implements Serializable {
	
	private String isApplyPass;
	
	/**
	 * UserInfoEntity has no field of this name.
	 */
	private String neighbourhoodsAddress;
	
	private String iconUrl;
	
	private String isPublishService;

	private String baiduUid;
	
	private String memberAge;
	
	/**
	 * Counts such as this, messageCount, bulletinCount and veryGoodCount are strings, not numbers.
	 */
	private String collectionCount;
	
	private String provinceRegionId;
	
	private String messageCount;
	
	private String bulletinCount;
	
	/**
	 * Coordinates arrive as strings and need parsing before any distance math.
	 */
	private String longitude;
	
	/**
	 * key and session have no counterpart in UserInfoEntity; LogoutData declares the same pair.
	 */
	private String key;
	
	/**
	 * A non-empty value makes UserInfoEntity.hasProfessions true after the copy.
	 */
	private String professions;
	
	private String neighbourhoodsId;
	
	private String memberSex;
	
	/**
	 * UserInfoEntity declares no phone number field.
	 */
	private String phoneNumber;
	
	private String session;
	
	private String veryGoodCount;
	
	private String memberId;
	
	private String latitude;
	
	private String memberDescribe;
	
	/**
	 * When this ends up empty, UserInfoEntity.getCityRegionIdFromTopOrTalentService falls back to
	 * the talent service's city id.
	 */
	private String cityRegionId;
	
	/**
	 * After the copy, UserInfoEntity.roleType reads "1" here as talent and any other value as
	 * owner.
	 */
	private String memberCategory;
	
	/**
	 * UserInfoEntity.isInBlackList treats only "2" as blacklisted.
	 */
	private String isBlackList;
	
	private String memberVocation;
	
	/**
	 * A non-empty value makes UserInfoEntity.hasDetail true after the copy.
	 */
	private String memberNo;
	
	private String memberTags;
	
	private String memberName;
	
	private String neighbourhoodsName;
	
	private String regionId;

    public String getBaiduUid() {
        return baiduUid;
    }

    public String getBulletinCount() {
        return bulletinCount;
    }

    public String getCityRegionId() {
        return cityRegionId;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIsApplyPass() {
        return isApplyPass;
    }

    public String getIsBlackList() {
        return isBlackList;
    }

    public String getIsPublishService() {
        return isPublishService;
    }

    public String getKey() {
        return key;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberAge() {
        return memberAge;
    }

    public String getMemberCategory() {
        return memberCategory;
    }

    public String getMemberDescribe() {
        return memberDescribe;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public String getMemberTags() {
        return memberTags;
    }

    public String getMemberVocation() {
        return memberVocation;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public String getNeighbourhoodsAddress() {
        return neighbourhoodsAddress;
    }

    public String getNeighbourhoodsId() {
        return neighbourhoodsId;
    }

    public String getNeighbourhoodsName() {
        return neighbourhoodsName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfessions() {
        return professions;
    }

    public String getProvinceRegionId() {
        return provinceRegionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSession() {
        return session;
    }

    public String getVeryGoodCount() {
        return veryGoodCount;
    }

    public void setBaiduUid(String baiduUid) {
        this.baiduUid = baiduUid;
    }

    public void setBulletinCount(String bulletinCount) {
        this.bulletinCount = bulletinCount;
    }

    public void setCityRegionId(String cityRegionId) {
        this.cityRegionId = cityRegionId;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsApplyPass(String isApplyPass) {
        this.isApplyPass = isApplyPass;
    }

    public void setIsBlackList(String isBlackList) {
        this.isBlackList = isBlackList;
    }

    public void setIsPublishService(String isPublishService) {
        this.isPublishService = isPublishService;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberAge(String memberAge) {
        this.memberAge = memberAge;
    }

    public void setMemberCategory(String memberCategory) {
        this.memberCategory = memberCategory;
    }

    public void setMemberDescribe(String memberDescribe) {
        this.memberDescribe = memberDescribe;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public void setMemberTags(String memberTags) {
        this.memberTags = memberTags;
    }

    public void setMemberVocation(String memberVocation) {
        this.memberVocation = memberVocation;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public void setNeighbourhoodsAddress(String neighbourhoodsAddress) {
        this.neighbourhoodsAddress = neighbourhoodsAddress;
    }

    public void setNeighbourhoodsId(String neighbourhoodsId) {
        this.neighbourhoodsId = neighbourhoodsId;
    }

    public void setNeighbourhoodsName(String neighbourhoodsName) {
        this.neighbourhoodsName = neighbourhoodsName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfessions(String professions) {
        this.professions = professions;
    }

    public void setProvinceRegionId(String provinceRegionId) {
        this.provinceRegionId = provinceRegionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setVeryGoodCount(String veryGoodCount) {
        this.veryGoodCount = veryGoodCount;
    }
    
    /**
     * Any exception from the round trip is printed and swallowed, and a null result is skipped, so
     * on failure setUserInfo is never called and UserManager keeps whatever it held.
     */
    public void storeToUserInfo(){
    	try {
			// Round trip through JSON text: this object is serialised with toJson2, then parsed as
			// UserInfoEntity, so no per-field assignment exists to keep in step.
			UserInfoEntity data = JsonUtils.fromJson(JsonUtils.toJson2(this),UserInfoEntity.class);
			if(data != null){
				UserManager.getInstance().setUserInfo(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
}
