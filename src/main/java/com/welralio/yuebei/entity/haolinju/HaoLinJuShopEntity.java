/*
 * Gathers a provider shop's data in one Serializable object: profile texts and images, a contact
 * string, counters, the minimum amount, menu categories, recommended goods, group-buy activities
 * and reservable days. It links other entities: GoodsItemEntity for recommendList, GroupBuyEntity
 * for providersGroupActivitiesList and DeliveryTimeEntity for reserveDays. Every member is a plain
 * field with a getter and setter, and no value is derived from another.
 */
package com.welralio.yuebei.entity.haolinju;

import com.welralio.yuebei.entity.order.DeliveryTimeEntity;

import java.io.Serializable;
import java.util.List;

public class HaoLinJuShopEntity implements Serializable{
    private String bugletContent;
    /**
     * A flag held as a String; no value is checked here.
     */
    private String enable;
    private String functionIntroduce;
    /**
     * minimumAmount and providersId are ints, while popularityValues, soldNumber and providersNo
     * stay Strings, so combining them needs conversion.
     */
    private int minimumAmount;
    private String popularityValues;
    /**
     * Each GroupBuyEntity in this list can also be passed between components on its own as a
     * Parcelable.
     */
    private List<GroupBuyEntity> providersGroupActivitiesList;
    private int providersId;
    private String providersImgImpression;
    private String providersImgIntroduction;
    private String providersIntroduction;
    private String providersMasterName;
    /**
     * Menu category list, stored and returned by reference.
     */
    private List<ProvidersMenuCategory> providersMenuCategoryList;
    private String providersName;
    private String providersNo;
    /**
     * Recommended goods use the same GoodsItemEntity type as CategoryEntity's goods list.
     */
    private List<GoodsItemEntity> recommendList;
    /**
     * Reservable days, each a DeliveryTimeEntity.
     */
    private List<DeliveryTimeEntity> reserveDays;
    /**
     * Contact text kept as a String with no format checks.
     */
    private String serviceCalls;
    private String soldNumber;

    public String getBugletContent() {
        return bugletContent;
    }

    public String getEnable() {
        return enable;
    }

    public String getFunctionIntroduce() {
        return functionIntroduce;
    }

    /**
     * An int, so 0 until set.
     */
    public int getMinimumAmount() {
        return minimumAmount;
    }

    public String getPopularityValues() {
        return popularityValues;
    }

    /**
     * Returns the stored list, not a copy; edits by callers change this shop's data.
     */
    public List<GroupBuyEntity> getProvidersGroupActivitiesList() {
        return providersGroupActivitiesList;
    }

    /**
     * Defaults to 0 until set.
     */
    public int getProvidersId() {
        return providersId;
    }

    public String getProvidersImgImpression() {
        return providersImgImpression;
    }

    public String getProvidersImgIntroduction() {
        return providersImgIntroduction;
    }

    public String getProvidersIntroduction() {
        return providersIntroduction;
    }

    public String getProvidersMasterName() {
        return providersMasterName;
    }

    public List<ProvidersMenuCategory> getProvidersMenuCategoryList() {
        return providersMenuCategoryList;
    }

    public String getProvidersName() {
        return providersName;
    }

    public String getProvidersNo() {
        return providersNo;
    }

    /**
     * Returns the stored list itself; null if it was never set.
     */
    public List<GoodsItemEntity> getRecommendList() {
        return recommendList;
    }

    public List<DeliveryTimeEntity> getReserveDays() {
        return reserveDays;
    }

    public String getServiceCalls() {
        return serviceCalls;
    }

    public String getSoldNumber() {
        return soldNumber;
    }

    public void setBugletContent(String bugletContent) {
        this.bugletContent = bugletContent;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setFunctionIntroduce(String functionIntroduce) {
        this.functionIntroduce = functionIntroduce;
    }

    public void setMinimumAmount(int minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public void setPopularityValues(String popularityValues) {
        this.popularityValues = popularityValues;
    }

    /**
     * Replaces the list reference; null is accepted and later returned unchanged.
     */
    public void setProvidersGroupActivitiesList(List<GroupBuyEntity> providersGroupActivitiesList) {
        this.providersGroupActivitiesList = providersGroupActivitiesList;
    }

    public void setProvidersId(int providersId) {
        this.providersId = providersId;
    }

    public void setProvidersImgImpression(String providersImgImpression) {
        this.providersImgImpression = providersImgImpression;
    }

    public void setProvidersImgIntroduction(String providersImgIntroduction) {
        this.providersImgIntroduction = providersImgIntroduction;
    }

    public void setProvidersIntroduction(String providersIntroduction) {
        this.providersIntroduction = providersIntroduction;
    }

    public void setProvidersMasterName(String providersMasterName) {
        this.providersMasterName = providersMasterName;
    }

    /**
     * Stores the caller's list by reference; no copy is made.
     */
    public void setProvidersMenuCategoryList(List<ProvidersMenuCategory> providersMenuCategoryList) {
        this.providersMenuCategoryList = providersMenuCategoryList;
    }

    public void setProvidersName(String providersName) {
        this.providersName = providersName;
    }

    public void setProvidersNo(String providersNo) {
        this.providersNo = providersNo;
    }

    /**
     * Replaces the list reference; null is accepted and later returned as is by getRecommendList.
     */
    public void setRecommendList(List<GoodsItemEntity> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * Keeps the caller's list reference as the reservable days.
     */
    public void setReserveDays(List<DeliveryTimeEntity> reserveDays) {
        this.reserveDays = reserveDays;
    }

    public void setServiceCalls(String serviceCalls) {
        this.serviceCalls = serviceCalls;
    }

    public void setSoldNumber(String soldNumber) {
        this.soldNumber = soldNumber;
    }
}
