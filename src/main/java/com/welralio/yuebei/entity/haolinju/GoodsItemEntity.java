/*
 * Holds one goods item's details, such as identifiers, texts, price, stock and sales figures, cart
 * and purchase counts, the purchase limit and an image list, and carries them between Android
 * components as a Parcelable. Gson fills imageInfoEntityList from the JSON key relevantImages.
 * writeToParcel and the Parcel constructor handle twenty-one values in one shared order: the
 * twenty int and String fields first, the image list last.
 */
package com.welralio.yuebei.entity.haolinju;

import android.os.Parcel;
import android.os.Parcelable;

import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodsItemEntity implements Parcelable{
    private int type;
    private String title;
    private String name;
    private String goodsId;//商品ID
    private String unit;//单位
    /**
     * isCollect and isRecommend are flags held as Strings; nothing in this class parses or checks
     * their values.
     */
    private String isCollect;//是否已收藏
    private String isRecommend;//是否是推荐商品
    private String imager;
    private int sales;//销量
    private int stock;//库存
    /**
     * Price is a String, so any arithmetic on it needs parsing by the caller.
     */
    private String price;
    private String descript;//描述
    /**
     * Public as well as having accessors, so code can change it directly without calling
     * setCart_nums.
     */
    public int cart_nums;//购物车中此商品的数量
    private int quantity;//商品数量
    private int itemType;
    private String spec;//'规格'
    private String brand;//'品牌'
    private String manu;//'产地'
    /**
     * Gson reads and writes this field under the JSON key relevantImages, not under the field
     * name.
     */
    @SerializedName("relevantImages")
    private List<ImageInfoEditEntity> imageInfoEntityList;
    //限购数量
    private int buyLimitNum;
    //当前团员商品购买次数
    private int memberBuyNumber;

    public GoodsItemEntity(){}

    /**
     * Reads each value with the same type and in the same position as writeToParcel writes it; a
     * mismatch silently shifts every later field. buyLimitNum and memberBuyNumber come after manu
     * and before the image list.
     */
    protected GoodsItemEntity(Parcel in) {
        type = in.readInt();
        title = in.readString();
        name = in.readString();
        goodsId = in.readString();
        unit = in.readString();
        isCollect = in.readString();
        isRecommend = in.readString();
        imager = in.readString();
        sales = in.readInt();
        stock = in.readInt();
        price = in.readString();
        descript = in.readString();
        cart_nums = in.readInt();
        quantity = in.readInt();
        itemType = in.readInt();
        spec = in.readString();
        brand = in.readString();
        manu = in.readString();
        buyLimitNum = in.readInt();
        memberBuyNumber = in.readInt();
        // The list is always created here and filled by readList with ImageInfoEditEntity's class
        // loader, so a list that was null before parceling arrives as an empty list.
        imageInfoEntityList = new ArrayList<>();
        in.readList(imageInfoEntityList, ImageInfoEditEntity.class.getClassLoader());
    }

    /**
     * Factory the Android framework calls to rebuild items and typed arrays from a Parcel.
     */
    public static final Creator<GoodsItemEntity> CREATOR = new Creator<GoodsItemEntity>() {
        @Override
        public GoodsItemEntity createFromParcel(Parcel in) {
            return new GoodsItemEntity(in);
        }

        @Override
        public GoodsItemEntity[] newArray(int size) {
            return new GoodsItemEntity[size];
        }
    };

    /**
     * Returns the one shared CREATOR instance.
     */
    public static Creator<GoodsItemEntity> getCREATOR() {
        return CREATOR;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * An int, so 0 until set; nothing here compares it with memberBuyNumber or quantity.
     */
    public int getBuyLimitNum() {
        return buyLimitNum;
    }

    public int getCart_nums() {
        return cart_nums;
    }

    public String getDescript() {
        return descript;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this item.
     */
    public List<ImageInfoEditEntity> getImageInfoEntityList() {
        return imageInfoEntityList;
    }

    public String getImager() {
        return imager;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public int getItemType() {
        return itemType;
    }

    public String getManu() {
        return manu;
    }

    public int getMemberBuyNumber() {
        return memberBuyNumber;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSales() {
        return sales;
    }

    public String getSpec() {
        return spec;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuyLimitNum(int buyLimitNum) {
        this.buyLimitNum = buyLimitNum;
    }

    public void setCart_nums(int cart_nums) {
        this.cart_nums = cart_nums;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Keeps the caller's list by reference; null is accepted and written as a null list when
     * parceled.
     */
    public void setImageInfoEntityList(List<ImageInfoEditEntity> imageInfoEntityList) {
        this.imageInfoEntityList = imageInfoEntityList;
    }

    public void setImager(String imager) {
        this.imager = imager;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setManu(String manu) {
        this.manu = manu;
    }

    public void setMemberBuyNumber(int memberBuyNumber) {
        this.memberBuyNumber = memberBuyNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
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
        parcel.writeInt(type);
        parcel.writeString(title);
        parcel.writeString(name);
        parcel.writeString(goodsId);
        parcel.writeString(unit);
        parcel.writeString(isCollect);
        parcel.writeString(isRecommend);
        parcel.writeString(imager);
        parcel.writeInt(sales);
        parcel.writeInt(stock);
        parcel.writeString(price);
        parcel.writeString(descript);
        parcel.writeInt(cart_nums);
        parcel.writeInt(quantity);
        parcel.writeInt(itemType);
        parcel.writeString(spec);
        parcel.writeString(brand);
        parcel.writeString(manu);
        parcel.writeInt(buyLimitNum);
        parcel.writeInt(memberBuyNumber);
        // Each element goes through Parcel.writeValue and is read back with the class loader the
        // constructor passes, so ImageInfoEditEntity must be a type Parcel can write.
        parcel.writeList(imageInfoEntityList);

    }
}
