/*
 * Carries a category's name, numeric id and list of GoodsItemEntity items, and moves them between
 * Android components as a Parcelable. writeToParcel writes name, id and goods list in that order,
 * and the Parcel constructor reads them back in the same order.
 */
package com.welralio.yuebei.entity.haolinju;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategoryEntity implements Parcelable{
    private String categoryName;
    private int categoryId;
    private List<GoodsItemEntity> goodsList;

    public CategoryEntity(){}

    /**
     * Must read in exactly the order writeToParcel writes; reordering either side shifts every
     * later value. The goods list is always a fresh ArrayList, so a list that was null before
     * parceling comes back empty.
     */
    protected CategoryEntity(Parcel in) {
        categoryName = in.readString();
        categoryId = in.readInt();
        goodsList = new ArrayList<>();
        in.readList(goodsList, getClass().getClassLoader());
    }

    /**
     * Factory the Android framework calls to rebuild single categories and typed arrays from a
     * Parcel.
     */
    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    public static Creator<CategoryEntity> getCREATOR() {
        return CREATOR;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<GoodsItemEntity> getGoodsList() {
        return goodsList;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGoodsList(List<GoodsItemEntity> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(categoryName);
        parcel.writeInt(categoryId);
        // writeList passes each element to Parcel.writeValue, so every goods item must be a type
        // Parcel can write; GoodsItemEntity is Parcelable.
        parcel.writeList(goodsList);
    }
}
