/*
 * Holds one contact address as a Serializable bean whose fields Gson fills from the JSON keys
 * named in each @SerializedName, several of which differ from the field names (addressPersName to
 * contactName, address to detailAddress, addressPersMobile to mobile). Identity rests on addressId
 * alone: equals and hashCode both use it, so two copies of the same address compare equal even
 * when their other fields differ. getFullAddress and isDefaultAddress derive display values from
 * the raw strings.
 */
package com.welralio.yuebei.entity.mime;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description:地址数据实体类
 */
public class UserAddressEntity implements Serializable {
    @SerializedName("addressId")
    private String addressId;
    @SerializedName("addressPersName")
    private String contactName;                 //联系人姓名
    @SerializedName("address")
    private String detailAddress;               //详细地址
    @SerializedName("isDefault")
    private String isDefaultAddress;            //是否为默认地址
    @SerializedName("latitude")
    private String latitude;                    //维度坐标
    @SerializedName("locationAddress")
    private String locationAddress;             //有效地址
    @SerializedName("longitude")
    private String longitude;                   //经度坐标
    @SerializedName("memberId")
    private String memberId;
    @SerializedName("addressPersMobile")
    private String mobile;                      //联系人电话

    /**
     * Sets every text field to "" except addressId and memberId, which stay null. Because equals
     * compares addressId, any two default entities are equal to each other.
     */
    public static UserAddressEntity createDefaultEntity(){
        UserAddressEntity defaultedEntity = new UserAddressEntity();
        defaultedEntity.setContactName("");
        defaultedEntity.setDetailAddress("");
        defaultedEntity.setIsDefaultAddress("");
        defaultedEntity.setLatitude("");
        defaultedEntity.setLongitude("");
        defaultedEntity.setMobile("");
        defaultedEntity.setLocationAddress("");
        return defaultedEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserAddressEntity that = (UserAddressEntity) o;

        // Two entities that both have a null addressId count as equal, which matches hashCode
        // returning 0 for null.
        return addressId != null ? addressId.equals(that.addressId) : that.addressId == null;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * Joins locationAddress and then detailAddress with no separator and treats null as empty. For
     * example, "X Road" and "No. 5" give "X RoadNo. 5", and two nulls give an empty string.
     */
    public String getFullAddress(){
        StringBuilder addrBuilder = new StringBuilder();
        addrBuilder.append(locationAddress == null ? "": locationAddress).append(detailAddress == null ? "" : detailAddress);
        return addrBuilder.toString();
    }

    public String getIsDefaultAddress() {
        return isDefaultAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public int hashCode() {
        return addressId != null ? addressId.hashCode() : 0;
    }

    /**
     * Only the exact text "1" means default, so null, "0", " 1" and "true" all give false.
     * getIsDefaultAddress returns the raw text instead.
     */
    public boolean isDefaultAddress() {
        return isDefaultAddress != null && isDefaultAddress.equals("1");
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setIsDefaultAddress(String isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
