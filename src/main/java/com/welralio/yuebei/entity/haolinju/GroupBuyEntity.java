/*
 * Describes one group-buy activity (its time window, prices, required, sold and missing counts,
 * status and result, the current member's participation and limits, and its images) and carries it
 * between Android components as a Parcelable. Nearly every value is a String, numbers and prices
 * included; only time is a long. writeToParcel and the Parcel constructor share one fixed order of
 * twenty-seven values, ending with time, the participant count and buyLimitNum.
 */
package com.welralio.yuebei.entity.haolinju;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyEntity implements Parcelable{

    /**
     * Activity and provider identifiers are kept as text, not numbers.
     */
    private String providersGroupActivitiesId;
    private String providersId;
    private String category;
    /**
     * Begin, end, create and system times are stored as Strings exactly as set, with no parsing or
     * checks here.
     */
    private String beginDateTime;
    private String endDateTime;
    private String activitiesName;
    /**
     * minimumNumber, eachNumber, soldNumber and lackNumber are numbers held as Strings; nothing
     * here relates them, so sums or comparisons belong to callers.
     */
    private String minimumNumber;
    private String eachNumber;
    private String unit;
    /**
     * The three prices are Strings; compare or add them only after parsing.
     */
    private String alonePurchasePrice;
    private String groupPurchasePrice;
    private String marketPrice;
    private String activitiesIntroduce;
    private String status;//团购状态
    private String createTime;
    private String soldNumber;//已售
    private String result;//团购结果
    private String lackNumber;
    private String systemTime;
    //当前团员是否参与本团购
    private String isParticipate;
    //当前团员累计购买次数
    private String groupMemberBuyNumber;
    //团购限购数量
    private String groupBuyLimitNum;

    /**
     * mainImg is a plain String list parceled with writeStringList, unlike relevantImages, which
     * goes through writeList.
     */
    private List<String> mainImg;
    private List<GroupBuyRelevantImg> relevantImages;
    /**
     * The only long field; it is parceled just after relevantImages.
     */
    private long time;
    //团购参与人数
    private String countProvidersGroupActivitiesMember;

    /**
     * Leaves every reference field null and time at 0.
     */
    public GroupBuyEntity(){};

    /**
     * Reads back in the exact order writeToParcel writes; a change on one side must be mirrored on
     * the other, or later fields receive the wrong data.
     */
    protected GroupBuyEntity(Parcel in) {
        providersGroupActivitiesId = in.readString();
        providersId = in.readString();
        category = in.readString();
        beginDateTime = in.readString();
        endDateTime = in.readString();
        activitiesName = in.readString();
        minimumNumber = in.readString();
        eachNumber = in.readString();
        unit = in.readString();
        alonePurchasePrice = in.readString();
        groupPurchasePrice = in.readString();
        marketPrice = in.readString();
        activitiesIntroduce = in.readString();
        status = in.readString();
        createTime = in.readString();
        soldNumber = in.readString();
        result = in.readString();
        lackNumber = in.readString();
        systemTime = in.readString();
        isParticipate = in.readString();
        groupMemberBuyNumber = in.readString();
        groupBuyLimitNum = in.readString();
        // createStringArrayList pairs with writeStringList, so a list written as null comes back
        // as null.
        mainImg = in.createStringArrayList();
        // relevantImages is always a new ArrayList, so a list that was null before parceling is
        // restored as an empty one.
        relevantImages = new ArrayList<>();
        in.readList(relevantImages, GroupBuyRelevantImg.class.getClassLoader());
        time = in.readLong();
        countProvidersGroupActivitiesMember = in.readString();
        // Read last, matching its last position in writeToParcel.
        buyLimitNum = in.readString();
    }

    /**
     * Factory the Android framework calls to rebuild single activities and typed arrays from a
     * Parcel.
     */
    public static final Creator<GroupBuyEntity> CREATOR = new Creator<GroupBuyEntity>() {
        @Override
        public GroupBuyEntity createFromParcel(Parcel in) {
            return new GroupBuyEntity(in);
        }

        @Override
        public GroupBuyEntity[] newArray(int size) {
            return new GroupBuyEntity[size];
        }
    };

    public String getActivitiesIntroduce() {
        return activitiesIntroduce;
    }

    public String getActivitiesName() {
        return activitiesName;
    }

    public String getAlonePurchasePrice() {
        return alonePurchasePrice;
    }

    public String getBeginDateTime() {
        return beginDateTime;
    }

    /**
     * Separate from groupBuyLimitNum; the two are independent String fields and nothing here keeps
     * them in step.
     */
    public String getBuyLimitNum() {
        return buyLimitNum;
    }

    public String getCategory() {
        return category;
    }

    public String getCountProvidersGroupActivitiesMember() {
        return countProvidersGroupActivitiesMember;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEachNumber() {
        return eachNumber;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getGroupBuyLimitNum() {
        return groupBuyLimitNum;
    }

    public String getGroupMemberBuyNumber() {
        return groupMemberBuyNumber;
    }

    public String getGroupPurchasePrice() {
        return groupPurchasePrice;
    }

    public String getIsParticipate() {
        return isParticipate;
    }

    public String getLackNumber() {
        return lackNumber;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this entity.
     */
    public List<String> getMainImg() {
        return mainImg;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMinimumNumber() {
        return minimumNumber;
    }

    public String getProvidersGroupActivitiesId() {
        return providersGroupActivitiesId;
    }

    public String getProvidersId() {
        return providersId;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<GroupBuyRelevantImg> getRelevantImages() {
        return relevantImages;
    }

    public String getResult() {
        return result;
    }

    public String getSoldNumber() {
        return soldNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public long getTime() {
        return time;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * An ordinary instance field like the others despite its place among the accessors; it is the
     * last value parceled.
     */
    private String buyLimitNum;

    public void setActivitiesIntroduce(String activitiesIntroduce) {
        this.activitiesIntroduce = activitiesIntroduce;
    }

    public void setActivitiesName(String activitiesName) {
        this.activitiesName = activitiesName;
    }

    public void setAlonePurchasePrice(String alonePurchasePrice) {
        this.alonePurchasePrice = alonePurchasePrice;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public void setBuyLimitNum(String buyLimitNum) {
        this.buyLimitNum = buyLimitNum;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCountProvidersGroupActivitiesMember(String countProvidersGroupActivitiesMember) {
        this.countProvidersGroupActivitiesMember = countProvidersGroupActivitiesMember;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEachNumber(String eachNumber) {
        this.eachNumber = eachNumber;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setGroupBuyLimitNum(String groupBuyLimitNum) {
        this.groupBuyLimitNum = groupBuyLimitNum;
    }

    public void setGroupMemberBuyNumber(String groupMemberBuyNumber) {
        this.groupMemberBuyNumber = groupMemberBuyNumber;
    }

    public void setGroupPurchasePrice(String groupPurchasePrice) {
        this.groupPurchasePrice = groupPurchasePrice;
    }

    public void setIsParticipate(String isParticipate) {
        this.isParticipate = isParticipate;
    }

    public void setLackNumber(String lackNumber) {
        this.lackNumber = lackNumber;
    }

    /**
     * Stores the caller's list by reference; no copy is made.
     */
    public void setMainImg(List<String> mainImg) {
        this.mainImg = mainImg;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMinimumNumber(String minimumNumber) {
        this.minimumNumber = minimumNumber;
    }

    public void setProvidersGroupActivitiesId(String providersGroupActivitiesId) {
        this.providersGroupActivitiesId = providersGroupActivitiesId;
    }

    public void setProvidersId(String providersId) {
        this.providersId = providersId;
    }

    /**
     * Keeps the caller's list reference; its elements must stay types Parcel.writeValue can handle
     * for parceling to work.
     */
    public void setRelevantImages(List<GroupBuyRelevantImg> relevantImages) {
        this.relevantImages = relevantImages;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSoldNumber(String soldNumber) {
        this.soldNumber = soldNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(providersGroupActivitiesId);
        parcel.writeString(providersId);
        parcel.writeString(category);
        parcel.writeString(beginDateTime);
        parcel.writeString(endDateTime);
        parcel.writeString(activitiesName);
        parcel.writeString(minimumNumber);
        parcel.writeString(eachNumber);
        parcel.writeString(unit);
        parcel.writeString(alonePurchasePrice);
        parcel.writeString(groupPurchasePrice);
        parcel.writeString(marketPrice);
        parcel.writeString(activitiesIntroduce);
        parcel.writeString(status);
        parcel.writeString(createTime);
        parcel.writeString(soldNumber);
        parcel.writeString(result);
        parcel.writeString(lackNumber);
        parcel.writeString(systemTime);
        parcel.writeString(isParticipate);
        parcel.writeString(groupMemberBuyNumber);
        parcel.writeString(groupBuyLimitNum);
        parcel.writeStringList(mainImg);
        // Each GroupBuyRelevantImg goes through Parcel.writeValue and is read back with that
        // class's loader in the constructor, so it must be a type Parcel can write.
        parcel.writeList(relevantImages);
        parcel.writeLong(time);
        parcel.writeString(countProvidersGroupActivitiesMember);
        parcel.writeString(buyLimitNum);
    }
}
