/*
 * Collects what a user enters while editing a skill service: description, stock, sale, unit,
 * amounts, range, coordinates, freight settings, weekly schedule, chosen skill and images. Most
 * fields are public and also have getters and setters, so the same value can be reached either
 * way. talentServiceId, mode and skills are private and can only be reached through accessors.
 * Image info is kept in two final lists created by the constructor; setImageInfoEntityList refills
 * the full list and derives from it the sublist of file-based entries.
 */
package com.welralio.yuebei.entity.master;

import android.net.Uri;

import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.welralio.yuebei.entity.common.WeekEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkillServiceEntity implements Serializable {
    /**
     * Plain Uri list, set directly or through setImages. It is separate from the two image-info
     * lists below and is not touched by setImageInfoEntityList.
     */
    public List<Uri> images;
    public String locateAddress;
    private String talentServiceId;
    public String serviceDesc;
    public String store;
    public String sale;
    public String unit;
    public String serviceRange;
    public String serviceOrderAmount;
    public String upperDoorAmount;
    public WeekEntity entity;
    public String iCan;
    /**
     * Public, so writing the field directly and calling setSelectSkill have the same effect.
     */
    public MasterSkillEntity selectSkill;
    public String addressLng;
    public String addressLat;
    public String serviceRangeType;
    public String freightType;
    public String serviceFreifht;

    public List<MasterSkillEntity> getSkills() {
        return skills;
    }

    public void setSkills(List<MasterSkillEntity> skills) {
        this.skills = skills;
    }

    /**
     * Private, unlike most fields here, so the skill list is reached only through getSkills and
     * setSkills.
     */
    private List<MasterSkillEntity> skills;
    private String mode;
    public String serviceAddress;

    public String getServiceRangeType() {
        return serviceRangeType;
    }

    public void setServiceRangeType(String serviceRangeType) {
        this.serviceRangeType = serviceRangeType;
    }

    public String getAddressLng() {
        return addressLng;
    }

    public void setAddressLng(String addressLng) {
        this.addressLng = addressLng;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(String addressLat) {
        this.addressLat = addressLat;
    }

    public MasterSkillEntity getSelectSkill() {
        return selectSkill;
    }

    public void setSelectSkill(MasterSkillEntity selectSkill) {
        this.selectSkill = selectSkill;
    }

    public String getiCan() {
        return iCan;
    }

    public void setiCan(String iCan) {
        this.iCan = iCan;
    }

    /**
     * Final and created once in the constructor, so the list object never changes; only its
     * contents are replaced, by setImageInfoEntityList.
     */
    private final List<ImageInfoEditEntity> imageInfoEntityList;

    public List<ImageInfoEditEntity> getImageInfoFileEntityList() {
        return imageInfoFileEntityList;
    }

    /**
     * Holds a subset of imageInfoEntityList as of the last setImageInfoEntityList call. Later
     * edits made through getImageInfoEntityList are not mirrored here.
     */
    private final List<ImageInfoEditEntity> imageInfoFileEntityList;

    public SkillServiceEntity() {
        imageInfoEntityList = new ArrayList<>();
        imageInfoFileEntityList = new ArrayList<>();
    }


    public String getServiceFreifht() {
        return serviceFreifht;
    }

    public void setServiceFreifht(String serviceFreifht) {
        this.serviceFreifht = serviceFreifht;
    }


    public String getFreightType() {
        return freightType;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<ImageInfoEditEntity> getImageInfoEntityList() {
        return imageInfoEntityList;
    }

    // Keeps the full list and, separately, the images that point to local files
    public void setImageInfoEntityList(List<ImageInfoEditEntity> list) {
        // Both lists are cleared first, so a null argument leaves them empty and a repeated call
        // never keeps entries from the previous one.
        imageInfoEntityList.clear();
        imageInfoFileEntityList.clear();
        if (list != null) {
            // Copies the entries into the final list instead of keeping the caller's list, so
            // later changes to the argument list do not show up here.
            imageInfoEntityList.addAll(list);
            for (ImageInfoEditEntity entity : imageInfoEntityList) {
                if (entity.getImageUri().toString().contains("file")) {
                    imageInfoFileEntityList.add(entity);
                }
            }

        }
    }

    public String getTalentServiceId() {
        return talentServiceId;
    }

    public void setTalentServiceId(String talentServiceId) {
        this.talentServiceId = talentServiceId;
    }

    public WeekEntity getEntity() {
        return entity;
    }

    public void setEntity(WeekEntity entity) {
        this.entity = entity;
    }

    public String getLocateAddress() {
        return locateAddress;
    }

    public void setLocateAddress(String locateAddress) {
        this.locateAddress = locateAddress;
    }

    public List<Uri> getImages() {
        return images;
    }

    public void setImages(List<Uri> images) {
        this.images = images;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getServiceRange() {
        return serviceRange;
    }

    public void setServiceRange(String serviceRange) {
        this.serviceRange = serviceRange;
    }

    public String getServiceOrderAmount() {
        return serviceOrderAmount;
    }

    public void setServiceOrderAmount(String serviceOrderAmount) {
        this.serviceOrderAmount = serviceOrderAmount;
    }

    public String getUpperDoorAmount() {
        return upperDoorAmount;
    }

    public void setUpperDoorAmount(String upperDoorAmount) {
        this.upperDoorAmount = upperDoorAmount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }
}
