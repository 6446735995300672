/*
 * Holds the full detail of one talent service as parsed by Gson, with most field names differing
 * from their JSON keys through @SerializedName. Besides plain getters and setters, three boolean
 * helpers turn string flags into booleans. Two nested values, serviceMode and serviceTime, are
 * read from keys that match their field names. Almost every value is a String; price is the only
 * primitive field.
 */
package com.welralio.yuebei.entity.master;

import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Name: MasterServiceEntity
 * Intro: 达人服务详情
 */
public class MasterServiceEntity implements Serializable {
    /**
     * The delivery type codes are ints declared in the order 1, 3, 2, so don't rely on their
     * declaration order; no field of this class is typed to hold them.
     */
    public static final int DELIVERYTYPE_FREE = 1;// 免费送货
    public static final int DELIVERYTYPE_SAME_PRICE = 3;// 同城同价
    public static final int DELIVERYTYPE_HOME_PAY = 2;// 送货上门收费
    /**
     * collectionsNumber fills favorNumber, while commentsNumber fills messageSumNumber; the two
     * counts come from different keys even though their getter names look alike.
     */
    @SerializedName("collectionsNumber")
    private String favorNumber;
    @SerializedName("relevantImages")
    private List<ImageInfoEditEntity> imageInfoEntityList;
    @SerializedName("mainImgs")
    private List<String> imageList;
    @SerializedName("talentServiceDescripe")
    private String introduction;
    /**
     * The key memberCategory is read as the certification flag; getIsCertify returns the raw
     * string and isCertify() the parsed boolean.
     */
    @SerializedName("memberCategory")
    private String isCertify;//是否认证
    /**
     * The key isCollection is stored here; getIsFavor returns the raw string and isFavor() the
     * parsed boolean.
     */
    @SerializedName("isCollection")
    private String isFavor;
    @SerializedName("isProhibitService")
    private String isForbidenSerivice;//是否禁止服务
    @SerializedName("professionId")
    private String jobId;
    @SerializedName("professionName")
    private String jobName;
    @SerializedName("iconUrl")
    private String masterAvatar;
    @SerializedName("memberName")
    private String masterNickName;
    @SerializedName("memberId")
    private String masterUserId;
    @SerializedName("commentsNumber")
    private String messageSumNumber;
    @SerializedName("neighbourhoodsId")
    private String neighbourhoodsId;
    @SerializedName("neighbourhoodsName")
    private String neighbourhoodsName;
    /**
     * If the key is missing, Gson leaves price at 0, while the String fields stay null, so a price
     * of 0 looks the same as an absent one.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("sales")
    private String sellNumber;
    @SerializedName("talentServiceId")
    private String serviceId;
    /**
     * This field is not annotated, so it is read from the key serviceMode; the nested
     * MasterServiceModeEntity holds the address, freight and range details.
     */
    private MasterServiceModeEntity serviceMode;
    @SerializedName("talentServiceName")
    private String serviceName;
    /**
     * This field is also not annotated, so it is read from the key serviceTime.
     */
    private List<MasterServiceTimeEntity> serviceTime;
    @SerializedName("professionSkillId")
    private String skillId;
    @SerializedName("professionSkillName")
    private String skillName;
    private String status;
    /**
     * The annotation repeats the field name, so renaming this field still reads the key stock.
     */
    @SerializedName("stock")
    private String stock;
    @SerializedName("unit")
    private String unit;

    public String getFavorNumber() {
        return favorNumber;
    }

    public List<ImageInfoEditEntity> getImageInfoEntityList() {
        return imageInfoEntityList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsCertify() {
        return isCertify;
    }

    public String getIsFavor() {
        return isFavor;
    }

    public String getIsForbidenSerivice() {
        return isForbidenSerivice;
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public String getMasterAvatar() {
        return masterAvatar;
    }

    public String getMasterNickName() {
        return masterNickName;
    }

    public String getMasterUserId() {
        return masterUserId;
    }

    public String getMessageSumNumber() {
        return messageSumNumber;
    }

    public String getNeighbourhoodsId() {
        return neighbourhoodsId;
    }

    public String getNeighbourhoodsName() {
        return neighbourhoodsName;
    }

    public int getPrice() {
        return price;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public String getServiceId() {
        return serviceId;
    }

    public MasterServiceModeEntity getServiceMode() {
        return serviceMode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<MasterServiceTimeEntity> getServiceTime() {
        return serviceTime;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        return stock;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Only the exact string "1" gives true: null, "0", "true" or " 1" all give false. The same
     * rule holds for isFavor and isForbidenSerivice below.
     */
    public boolean isCertify() {
        return isCertify != null && isCertify.equals("1");
    }

    public boolean isFavor() {
        return isFavor != null && isFavor.equals("1");
    }

    public boolean isForbidenSerivice() {
        return isForbidenSerivice != null && isForbidenSerivice.equals("1");
    }

    public void setFavorNumber(String favorNumber) {
        this.favorNumber = favorNumber;
    }

    public void setImageInfoEntityList(List<ImageInfoEditEntity> imageInfoEntityList) {
        this.imageInfoEntityList = imageInfoEntityList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsCertify(String isCertify) {
        this.isCertify = isCertify;
    }

    public void setIsFavor(String isFavor) {
        this.isFavor = isFavor;
    }

    public void setIsForbidenSerivice(String isForbidenSerivice) {
        this.isForbidenSerivice = isForbidenSerivice;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setMasterAvatar(String masterAvatar) {
        this.masterAvatar = masterAvatar;
    }

    public void setMasterNickName(String masterNickName) {
        this.masterNickName = masterNickName;
    }

    public void setMasterUserId(String masterUserId) {
        this.masterUserId = masterUserId;
    }

    public void setMessageSumNumber(String messageSumNumber) {
        this.messageSumNumber = messageSumNumber;
    }

    public void setNeighbourhoodsId(String neighbourhoodsId) {
        this.neighbourhoodsId = neighbourhoodsId;
    }

    public void setNeighbourhoodsName(String neighbourhoodsName) {
        this.neighbourhoodsName = neighbourhoodsName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSellNumber(String sellNumber) {
        this.sellNumber = sellNumber;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceMode(MasterServiceModeEntity serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceTime(List<MasterServiceTimeEntity> serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
