/*
 * Carries a shop's goods grid data as a Parcelable so it can be put into a Parcel: a goods list, a
 * recommended goods list, reserve days, shop and category text fields, a minimumAmount and an int
 * recommend. The public constructor starts the three lists empty, and the Parcel constructor,
 * reached through CREATOR, rebuilds every field in exactly the order writeToParcel wrote it. A
 * field added to one side must be added at the same position on the other, or each later read
 * picks up the wrong value.
 */
package com.welralio.yuebei.entity.haolinju;

import android.os.Parcel;
import android.os.Parcelable;

import com.welralio.yuebei.entity.order.DeliveryTimeEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopGridGoodsEntity implements Parcelable {


    /**
     * Android finds this static field by the name CREATOR when unparceling; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<ShopGridGoodsEntity> CREATOR = new Creator<ShopGridGoodsEntity>() {
        @Override
        public ShopGridGoodsEntity createFromParcel(Parcel parcel) {
            return new ShopGridGoodsEntity(parcel);
        }

        @Override
        public ShopGridGoodsEntity[] newArray(int size) {
            return new ShopGridGoodsEntity[size];
        }
    };

    private List<GoodsItemEntity> goodsList;
    private String title;
    private String providersName;
    private String providersImgLogo;
    private String functionBackgroundImage;
    private String functionIntroduce;
    private String enable;
    private String providersId;
    private int minimumAmount;
    private String categoryName;
    private String categoryId;

    private List<DeliveryTimeEntity> reserveDays;
    private List<GoodsItemEntity> recommendList;
    private int recommend;

    /**
     * Lists start empty, not null, for objects built in code; the setters can still replace them
     * with null.
     */
    public ShopGridGoodsEntity() {
        this.goodsList = new ArrayList<>();
        this.reserveDays = new ArrayList<>();
        recommendList = new ArrayList<>();
    }


    /**
     * Reads in writeToParcel's order. createTypedArrayList returns null when a null list was
     * written, so goodsList and recommendList can be null after unparceling even though the public
     * constructor never leaves them that way.
     */
    protected ShopGridGoodsEntity(Parcel in) {
        this.goodsList = in.createTypedArrayList(GoodsItemEntity.CREATOR);
        this.recommendList = in.createTypedArrayList(GoodsItemEntity.CREATOR);
        title = in.readString();
        providersName = in.readString();
        providersImgLogo = in.readString();
        functionBackgroundImage = in.readString();
        functionIntroduce = in.readString();
        enable = in.readString();
        providersId = in.readString();
        minimumAmount = in.readInt();
        categoryName = in.readString();
        categoryId = in.readString();
        // The list must exist first because readList adds into the list it is given; reserveDays
        // uses untyped readList to match the writeList call on the write side.
        reserveDays = new ArrayList<>();
        in.readList(reserveDays, DeliveryTimeEntity.class.getClassLoader());
        recommend = in.readInt();
    }

    public static Creator<ShopGridGoodsEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * 0 reports that the contents hold no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getEnable() {
        return enable;
    }

    public String getFunctionBackgroundImage() {
        return functionBackgroundImage;
    }

    public String getFunctionIntroduce() {
        return functionIntroduce;
    }

    public List<GoodsItemEntity> getGoodsList() {
        return goodsList;
    }

    public int getMinimumAmount() {
        return minimumAmount;
    }

    public String getProvidersId() {
        return providersId;
    }

    public String getProvidersImgLogo() {
        return providersImgLogo;
    }

    public String getProvidersName() {
        return providersName;
    }

    public int getRecommend() {
        return recommend;
    }

    public List<GoodsItemEntity> getRecommendList() {
        return recommendList;
    }

    public List<DeliveryTimeEntity> getReserveDays() {
        return reserveDays;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setFunctionBackgroundImage(String functionBackgroundImage) {
        this.functionBackgroundImage = functionBackgroundImage;
    }

    public void setFunctionIntroduce(String functionIntroduce) {
        this.functionIntroduce = functionIntroduce;
    }

    public void setGoodsList(List<GoodsItemEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public void setMinimumAmount(int minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public void setProvidersId(String providersId) {
        this.providersId = providersId;
    }

    public void setProvidersImgLogo(String providersImgLogo) {
        this.providersImgLogo = providersImgLogo;
    }

    public void setProvidersName(String providersName) {
        this.providersName = providersName;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRecommendList(List<GoodsItemEntity> recommendList) {
        this.recommendList = recommendList;
    }

    public void setReserveDays(List<DeliveryTimeEntity> reserveDays) {
        this.reserveDays = reserveDays;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This write order is the contract the Parcel constructor reads: two typed lists, seven
     * strings, minimumAmount, categoryName, categoryId, reserveDays, recommend.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList calls each GoodsItemEntity's own writeToParcel, pairing with
        // createTypedArrayList(GoodsItemEntity.CREATOR) on the read side.
        parcel.writeTypedList(this.goodsList);
        parcel.writeTypedList(recommendList);
        parcel.writeString(title);
        parcel.writeString(providersName);
        parcel.writeString(providersImgLogo);
        parcel.writeString(functionBackgroundImage);
        parcel.writeString(functionIntroduce);
        parcel.writeString(enable);
        parcel.writeString(providersId);
        parcel.writeInt(minimumAmount);
        parcel.writeString(categoryName);
        parcel.writeString(categoryId);
        // writeList writes each element as a tagged value, so every DeliveryTimeEntity must be a
        // type Parcel.writeValue accepts, or it throws a RuntimeException.
        parcel.writeList(reserveDays);
        parcel.writeInt(recommend);
    }
}
