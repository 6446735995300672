/*
 * Groups a region, given as city, province and region ids, with a list of professions and a
 * summary of one service: its name, price, count and images. Images are held twice, as a single
 * serviceImgs string and as a serviceMainImgs list. The two are set and read separately, with no
 * conversion between them. Counts and prices are kept as strings exactly as set.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;
import java.util.List;

public class TalentService implements Serializable{
    private String cityRegionId;
    public List<ProfessionEntity> getProfessionsList() {
        return professionsList;
    }

    public void setProfessionsList(List<ProfessionEntity> professionsList) {
        this.professionsList = professionsList;
    }

    /**
     * Null until setProfessionsList runs; the getter returns this same list, not a copy.
     */
    private List<ProfessionEntity> professionsList;
    public String getCityRegionId() {
        return cityRegionId;
    }

    public void setCityRegionId(String cityRegionId) {
        this.cityRegionId = cityRegionId;
    }

    public String getProvinceRegionId() {
        return provinceRegionId;
    }

    public void setProvinceRegionId(String provinceRegionId) {
        this.provinceRegionId = provinceRegionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public String getServiceImgs() {
        return serviceImgs;
    }

    public void setServiceImgs(String serviceImgs) {
        this.serviceImgs = serviceImgs;
    }

    public List<String> getServiceMainImgs() {
        return serviceMainImgs;
    }

    public void setServiceMainImgs(List<String> serviceMainImgs) {
        this.serviceMainImgs = serviceMainImgs;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    private String provinceRegionId;
    private String regionId;
    private String serviceCount;
    /**
     * A single string, independent of serviceMainImgs below; setting either one leaves the other
     * unchanged.
     */
    private String serviceImgs;
    private List<String> serviceMainImgs;
    private String serviceName;
    /**
     * Stored as text with no parsing, so any formatting or validation of the price is left to the
     * code that reads it.
     */
    private String servicePrice;

}
