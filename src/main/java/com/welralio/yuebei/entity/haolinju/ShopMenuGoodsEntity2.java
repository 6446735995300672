/*
 * Holds a shop's menu data as a Parcelable, with dataList carrying CategoryEntity items instead of
 * goods items, plus recommended goods, reserve days, shop text fields and minimumAmount. It has no
 * recommend value, so its parcel ends with reserveDays. The Parcel constructor reads in
 * writeToParcel's order: dataList, recommendList, seven strings, minimumAmount, reserveDays. Every
 * list travels through untyped writeList and readList, so its elements are rebuilt from their type
 * tags.
 */
package com.welralio.yuebei.entity.haolinju;

import android.os.Parcel;
import android.os.Parcelable;

import com.welralio.yuebei.entity.order.DeliveryTimeEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuGoodsEntity2 implements Parcelable {


    /**
     * CREATOR is the static field Android looks up to unparcel this type; newArray returns an
     * array of nulls.
     */
    public static final Creator<ShopMenuGoodsEntity2> CREATOR = new Creator<ShopMenuGoodsEntity2>() {
        @Override
        public ShopMenuGoodsEntity2 createFromParcel(Parcel parcel) {
            return new ShopMenuGoodsEntity2(parcel);
        }

        @Override
        public ShopMenuGoodsEntity2[] newArray(int size) {
            return new ShopMenuGoodsEntity2[size];
        }
    };

    /**
     * Initialised at declaration so the Parcel constructor can read straight into it.
     */
    private List<CategoryEntity> dataList = new ArrayList<>();
    private List<DeliveryTimeEntity> reserveDays;
    private List<GoodsItemEntity> recommendList;
    private String title;
    private String providersName;
    private String providersImgLogo;
    private String functionBackgroundImage;
    private String functionIntroduce;
    private String enable;
    private String providersId;
    private int minimumAmount;

    /**
     * The other two lists start empty, so an object built in code has no null lists until a setter
     * passes null.
     */
    public ShopMenuGoodsEntity2() {
        reserveDays = new ArrayList<>();
        recommendList = new ArrayList<>();
    }

    /**
     * The class's own loader resolves CategoryEntity, GoodsItemEntity and DeliveryTimeEntity from
     * the tags in the parcel. Since readList only adds into the lists given, all three lists are
     * non-null after this, and a list written as null comes back empty.
     */
    public ShopMenuGoodsEntity2(Parcel in) {
        in.readList(dataList, getClass().getClassLoader());
        recommendList = new ArrayList<>();
        in.readList(recommendList, getClass().getClassLoader());
        title = in.readString();
        providersName = in.readString();
        providersImgLogo = in.readString();
        functionBackgroundImage = in.readString();
        functionIntroduce = in.readString();
        enable = in.readString();
        providersId = in.readString();
        // minimumAmount is read as an int between the strings and reserveDays, matching its
        // position on the write side.
        minimumAmount = in.readInt();
        reserveDays = new ArrayList<>();
        in.readList(reserveDays, getClass().getClassLoader());
    }

    public static Creator<ShopMenuGoodsEntity2> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CategoryEntity> getDataList() {
        return dataList;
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

    public List<GoodsItemEntity> getRecommendList() {
        return recommendList;
    }

    public List<DeliveryTimeEntity> getReserveDays() {
        return reserveDays;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the reference as given; null is allowed and unparcels as an empty list.
     */
    public void setDataList(List<CategoryEntity> dataList) {
        this.dataList = dataList;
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
     * Write order is the contract for the Parcel constructor: dataList, recommendList, seven
     * strings, minimumAmount, reserveDays.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Every CategoryEntity must be of a type Parcel.writeValue accepts, or writeList throws a
        // RuntimeException.
        parcel.writeList(dataList);
        parcel.writeList(recommendList);
        parcel.writeString(title);
        parcel.writeString(providersName);
        parcel.writeString(providersImgLogo);
        parcel.writeString(functionBackgroundImage);
        parcel.writeString(functionIntroduce);
        parcel.writeString(enable);
        parcel.writeString(providersId);
        parcel.writeInt(minimumAmount);
        // reserveDays is the last value written, so nothing is read after it.
        parcel.writeList(reserveDays);
    }


}
