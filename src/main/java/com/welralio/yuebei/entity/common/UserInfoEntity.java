/*
 * Holds the signed-in member's profile, store figures and talent service as strings, and moves
 * them between Android components as a Parcelable. LoginData.storeToUserInfo builds one through a
 * JSON round trip and passes it to UserManager. A few read-only helpers turn raw codes into
 * answers: the role from memberCategory, blacklist state from isBlackList, and a city id that
 * falls back to talentService. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, since a Parcel has no field names and is read back purely by position.
 */
package com.welralio.yuebei.entity.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welralio.core.entity.base.BaseEntity;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.entity.master.TalentService;

import java.util.List;

/**
 * Every numeric value, from turnover and balance to counts, is held as a String, so comparisons
 * and arithmetic need parsing first.
 */
public class UserInfoEntity extends BaseEntity {

    /**
     * Written first and read first in the Parcel sequence.
     */
    private String memberId;

    /** 性别 */
    private String memberSex;

    /** 用户名 */
    private String memberName;

    /** 用户No */
    private String memberNo;

    /** 用户头像（原图） */
    private String iconUrl;

    /** 用户小区id */
    private String neighbourhoodsId;

    /** 用户头像-中图 */
    private String middleIconUrl;

    /** 用户头像-小图 */
    private String smallIconUrl;

    /** 会员类别 */
    private String memberCategory;

    /** 公告数量 */
    private String bulletinCount;

    /** 用户固定标签 */
    private String memberTags;

    /** 职业 */
    private String memberVocation;

    /** 个性签名 */
    private String memberDescribe;

    /** 消息数量 */
    private String messageCount;

    /** 百度云推送唯一标识id */
    private String baiduUid;

    /** 纬度 */
    private String latitude;

    /** 经度 */
    private String longitude;

    /** 年龄 */
    private String memberAge;

    /** 服务名称 */
    private String serviceName;

    /** 小区名 */
    private String neighbourhoodsName;

    /** 职能 */
    private String professions;

    /** 职能服务的图片集合 */
    private List<String> serviceMainImgs;

    /** 收藏量 */
    private String collectionCount;

    /** 服务数量 */
    private String serviceCount;

    /** 非常满意 */
    private String veryGoodCount;

    /** 历史总营业额 */
    private String historicalTotalTurnover;

    /** 今日营业额 */
    private String turnoverToday;

    /** 账户余额 */
    private String allBanlance;

    /** 扫码会员消费总人次 */
    private String vouchersUserCount;

    /** 最低报价 */
    private String minimumQuota;

    /** 服务价格 */
    private String servicePrice;

    /** 城市服务站所在地区 */
    private String regionId;

    /** 城市服务站所在省份 */
    private String provinceRegionId;

    /** 城市服务站所在城市 */
    private String cityRegionId;

    /** 是否进行过详细资料设置 */
    private String isPublishService;

    /** 黑名单状态 */
    private String isBlackList;

    /** 申请城市服务站是否通过 */
    private String isApplyPass;

    // 月贝达人信息
    private TalentService talentService;

    /**
     * Leaves every field declared here null until setters or deserialisation fill them.
     */
    public UserInfoEntity() {

    }
    
    public String getAllBanlance() {
        return allBanlance;
    }

    public String getBaiduUid() {
        return baiduUid;
    }

    public String getBulletinCount() {
        return bulletinCount;
    }

    public String getCityRegionId() {
        return cityRegionId;
    }

    /** 优先取自身的城市id，为空时取达人服务中的城市id */
    public String getCityRegionIdFromTopOrTalentService() {
        // Example: cityRegionId null or "" with a talentService returns
        // talentService.getCityRegionId(); with no talentService it returns null; any non-empty
        // own value wins even when talentService holds a different one.
        return TextUtils.isEmpty(cityRegionId) ? (talentService != null ? talentService
                .getCityRegionId() : null) : cityRegionId;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getHistoricalTotalTurnover() {
        return historicalTotalTurnover;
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

    public String getMiddleIconUrl() {
        return middleIconUrl;
    }

    public String getMinimumQuota() {
        return minimumQuota;
    }

    public String getNeighbourhoodsId() {
        return neighbourhoodsId;
    }

    public String getNeighbourhoodsName() {
        return neighbourhoodsName;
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

    public String getServiceCount() {
        return serviceCount;
    }

    /**
     * Returns the list itself, so a caller's changes show up here; a null list survives a Parcel
     * round trip as null.
     */
    public List<String> getServiceMainImgs() {
        return serviceMainImgs;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    /**
     * May be null; the city id fallback and the Parcel code both allow that.
     */
    public TalentService getTalentService() {
        return talentService;
    }

    public String getTurnoverToday() {
        return turnoverToday;
    }

    public String getVeryGoodCount() {
        return veryGoodCount;
    }

    public String getVouchersUserCount() {
        return vouchersUserCount;
    }

    /**
     * True when memberNo is non-empty per StringUtils.isNotEmpty; no other field is consulted.
     */
    public boolean hasDetail() {
        return StringUtils.isNotEmpty(memberNo);
    }

    /**
     * Depends on professions alone, through the same emptiness test.
     */
    public boolean hasProfessions() {
        return StringUtils.isNotEmpty(professions);
    }

    /**
     * Exact match on "2" only: null, "1" or " 2" all give false, and the constant comes first so a
     * null field cannot throw.
     */
    public boolean isInBlackList() {
        return "2".equals(isBlackList);
    }

    /**
     * memberCategory "1" gives TYPE_TALENT (2); every other value, null included, gives TYPE_OWNER
     * (3), so TYPE_SERVICE_STATION is never returned here.
     */
    public int roleType() {
        return "1".equals(memberCategory) ? RoleType.TYPE_TALENT
                : RoleType.TYPE_OWNER;
    }

    public void setAllBanlance(String allBanlance) {
        this.allBanlance = allBanlance;
    }

    public void setBaiduUid(String baiduUid) {
        this.baiduUid = baiduUid;
    }

    public void setBulletinCount(String bulletinCount) {
        this.bulletinCount = bulletinCount;
    }

    /**
     * Setting null or "" makes the city id fallback read talentService instead.
     */
    public void setCityRegionId(String cityRegionId) {
        this.cityRegionId = cityRegionId;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setHistoricalTotalTurnover(String historicalTotalTurnover) {
        this.historicalTotalTurnover = historicalTotalTurnover;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsApplyPass(String isApplyPass) {
        this.isApplyPass = isApplyPass;
    }

    /**
     * Only "2" turns isInBlackList on.
     */
    public void setIsBlackList(String isBlackList) {
        this.isBlackList = isBlackList;
    }

    public void setIsPublishService(String isPublishService) {
        this.isPublishService = isPublishService;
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

    /**
     * Changes what roleType reports.
     */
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

    /**
     * A non-empty value makes hasDetail true.
     */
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

    public void setMiddleIconUrl(String middleIconUrl) {
        this.middleIconUrl = middleIconUrl;
    }

    public void setMinimumQuota(String minimumQuota) {
        this.minimumQuota = minimumQuota;
    }

    public void setNeighbourhoodsId(String neighbourhoodsId) {
        this.neighbourhoodsId = neighbourhoodsId;
    }

    public void setNeighbourhoodsName(String neighbourhoodsName) {
        this.neighbourhoodsName = neighbourhoodsName;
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

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setServiceMainImgs(List<String> serviceMainImgs) {
        this.serviceMainImgs = serviceMainImgs;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    /**
     * Also feeds the city id fallback when cityRegionId is empty.
     */
    public void setTalentService(TalentService talentService) {
        this.talentService = talentService;
    }

    public void setTurnoverToday(String turnoverToday) {
        this.turnoverToday = turnoverToday;
    }

    public void setVeryGoodCount(String veryGoodCount) {
        this.veryGoodCount = veryGoodCount;
    }

    public void setVouchersUserCount(String vouchersUserCount) {
        this.vouchersUserCount = vouchersUserCount;
    }
    
    
    
    @Override
    public int describeContents() {
       // 0 declares that the flattened form holds no file descriptors.
       return 0;
    }


    /**
     * Writes every field declared here in declaration order; the Parcel constructor reads them
     * back in that exact order, so adding, removing or moving a field needs the same change on
     * both sides, or later values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        
        // First value of the fixed sequence; the constructor must also read memberId first.
        dest.writeString(memberId);
        dest.writeString(memberSex);
        dest.writeString(memberName);
        dest.writeString(memberNo);
        dest.writeString(iconUrl);
        dest.writeString(neighbourhoodsId);
        dest.writeString(middleIconUrl);
        dest.writeString(smallIconUrl);
        dest.writeString(memberCategory);
        dest.writeString(bulletinCount);
        dest.writeString(memberTags);
        dest.writeString(memberVocation);
        dest.writeString(memberDescribe);
        dest.writeString(messageCount);
        dest.writeString(baiduUid);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(memberAge);
        dest.writeString(serviceName);
        dest.writeString(neighbourhoodsName);
        dest.writeString(professions);
        // writeStringList stores a length and then each string, with a marker for a null list, so
        // createStringArrayList on the read side restores either null or an ArrayList.
        dest.writeStringList(serviceMainImgs);
        dest.writeString(collectionCount);
        dest.writeString(serviceCount);
        dest.writeString(veryGoodCount);
        dest.writeString(historicalTotalTurnover);
        dest.writeString(turnoverToday);
        dest.writeString(allBanlance);
        dest.writeString(vouchersUserCount);
        dest.writeString(minimumQuota);
        dest.writeString(servicePrice);
        dest.writeString(regionId);
        dest.writeString(provinceRegionId);
        dest.writeString(cityRegionId);
        dest.writeString(isPublishService);
        dest.writeString(isBlackList);
        // isApplyPass is the last string; talentService follows as the final value.
        dest.writeString(isApplyPass);
        // writeValue tags the value with its type before writing it, which lets readValue rebuild
        // a TalentService or return null.
        dest.writeValue(talentService);
        
    }
    
    /**
     * Rebuilds an instance for CREATOR by reading values in the same order writeToParcel wrote
     * them.
     */
    protected UserInfoEntity (Parcel source){
        memberId = source.readString();
        memberSex = source.readString();
        memberName = source.readString();
        memberNo = source.readString();
        iconUrl = source.readString();
        neighbourhoodsId = source.readString();
        middleIconUrl = source.readString();
        smallIconUrl = source.readString();
        memberCategory = source.readString();
        bulletinCount = source.readString();
        memberTags = source.readString();
        memberVocation = source.readString();
        memberDescribe = source.readString();
        messageCount = source.readString();
        baiduUid = source.readString();
        latitude = source.readString();
        longitude = source.readString();
        memberAge = source.readString();
        serviceName = source.readString();
        neighbourhoodsName = source.readString();
        professions = source.readString();
        // Matches writeStringList at the same position and returns null when a null list was
        // written.
        serviceMainImgs = source.createStringArrayList();
        collectionCount = source.readString();
        serviceCount = source.readString();
        veryGoodCount = source.readString();
        historicalTotalTurnover = source.readString();
        turnoverToday = source.readString();
        allBanlance = source.readString();
        vouchersUserCount = source.readString();
        minimumQuota = source.readString();
        servicePrice = source.readString();
        regionId = source.readString();
        provinceRegionId = source.readString();
        cityRegionId = source.readString();
        isPublishService = source.readString();
        isBlackList = source.readString();
        isApplyPass = source.readString();
        // The class loader lets readValue find the TalentService class while unparcelling; the
        // cast expects the written value to have been a TalentService or null.
        talentService = (TalentService) source.readValue(TalentService.class.getClassLoader());
        
    }
    
    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public final static Parcelable.Creator<UserInfoEntity> CREATOR = new Parcelable.Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel source) {
            
            // Delegates to the Parcel constructor, which consumes the values in write order.
            return new UserInfoEntity(source);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {              
            // Allocates an array of nulls for callers reading a typed array of these objects.
            return new UserInfoEntity[size];
        }
    };
}
