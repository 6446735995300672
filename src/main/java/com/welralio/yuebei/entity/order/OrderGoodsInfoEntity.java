/*
 * Carries one goods line of an order as an Android Parcelable, so it can travel in a Bundle or
 * Intent. writeToParcel and the Parcel constructor move the seven fields in the same fixed order.
 * CREATOR is how the platform rebuilds instances from a parcel.
 */
package com.welralio.yuebei.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderGoodsInfoEntity implements Parcelable {

    private String name;
    private String imager;
    private int quantity;
    private int price;
    private String unit;
    private String goodsId;
    private int cart_nums;

    public OrderGoodsInfoEntity() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later value and corrupts the result.
     */
    protected OrderGoodsInfoEntity(Parcel in) {
        name = in.readString();
        imager = in.readString();
        quantity = in.readInt();
        price = in.readInt();
        unit = in.readString();
        goodsId = in.readString();
        cart_nums = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors, which holds because only
        // strings and ints are written.
        return 0;
    }

    public int getCart_nums() {
        return cart_nums;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getImager() {
        return imager;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setCart_nums(int cart_nums) {
        this.cart_nums = cart_nums;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setImager(String imager) {
        this.imager = imager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so null strings
        // survive the round trip.
        dest.writeString(name);
        dest.writeString(imager);
        dest.writeInt(quantity);
        dest.writeInt(price);
        dest.writeString(unit);
        dest.writeString(goodsId);
        dest.writeInt(cart_nums);
    }

    /**
     * The platform looks up this field by name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<OrderGoodsInfoEntity> CREATOR = new Creator<OrderGoodsInfoEntity>() {
        @Override
        public OrderGoodsInfoEntity createFromParcel(Parcel in) {
            return new OrderGoodsInfoEntity(in);
        }

        @Override
        public OrderGoodsInfoEntity[] newArray(int size) {
            return new OrderGoodsInfoEntity[size];
        }
    };
}
