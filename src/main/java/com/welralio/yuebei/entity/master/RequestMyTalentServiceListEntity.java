/*
 * Carries a member's list of talent services, one ServiceList element per service, each a bean of
 * string fields filled through setters and read back through getters. Almost every getter returns
 * its stored value unchanged. getPrice is the exception: it reshapes its field, so the price read
 * out differs in form from the price stored. The outer class and the nested element class are both
 * Serializable, so the whole list can go through Java serialization as long as the List
 * implementation it holds is serializable too.
 */
package com.welralio.yuebei.entity.master;

import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class RequestMyTalentServiceListEntity implements Serializable {

    /**
     * Null until setServiceList is called; the getter returns this same list object, so edits made
     * through it change this entity.
     */
    private List<ServiceList> serviceList;

    public List<ServiceList> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceList> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * Static nested class, so an element can be created and serialized without an enclosing
     * RequestMyTalentServiceListEntity instance.
     */
    public static class ServiceList implements Serializable {

        /**
         * The upper-case first letter differs from every other field here, so anything that maps
         * by field name sees the key ProfessionId. The accessors are still named getProfessionId
         * and setProfessionId.
         */
        private String ProfessionId;
        private String collectionsNumber;
        private String createTime;
        private String downShelvesReason;
        private String freightType;
        private String isProhibitService;
        private String lookNum;
        /**
         * Stays null unless setMainImgs is called; getMainImgs returns it as is, with no null
         * check and no copy.
         */
        private List<String> mainImgs;
        private String price;
        private String professionName;
        private String professionSkillName;
        private String sales;
        private String serviceMode;
        private String status;
        private String stock;
        private String talentServiceDescripe;
        private String talentServiceId;
        private String talentServiceName;
        /**
         * Spelled serviceFreifht, and its accessors use the same spelling, so callers must match
         * it exactly.
         */
        private String serviceFreifht;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        private String unit;

        public String getCollectionsNumber() {
            return collectionsNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDownShelvesReason() {
            return downShelvesReason;
        }

        public String getFreightType() {
            return freightType;
        }

        public String getIsProhibitService() {
            return isProhibitService;
        }

        public String getLookNum() {
            return lookNum;
        }

        public List<String> getMainImgs() {
            return mainImgs;
        }

        /**
         * Returns a formatted string rather than the raw field. A non-empty stored value such as
         * "12345" is passed to MoneyFormatter.divideAndFormat with the arguments "1000", 2 and
         * "%.2f", and whatever that call returns is handed back.
         */
        public String getPrice() {
            // A value that StringUtils.isNotEmpty rejects yields an empty string; MoneyFormatter
            // is not called for it, and the raw value is never returned.
            if(StringUtils.isNotEmpty(price)){
                return MoneyFormatter.divideAndFormat(price, "1000",2,"%.2f" );
            }else
            return "";
        }

        public String getProfessionId() {
            return ProfessionId;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getProfessionSkillName() {
            return professionSkillName;
        }

        public String getSales() {
            return sales;
        }

        public String getServiceFreifht() {
            return serviceFreifht;
        }

        public String getServiceMode() {
            return serviceMode;
        }

        public String getStatus() {
            return status;
        }

        public String getStock() {
            return stock;
        }

        public String getTalentServiceDescripe() {
            return talentServiceDescripe;
        }

        public String getTalentServiceId() {
            return talentServiceId;
        }

        public String getTalentServiceName() {
            return talentServiceName;
        }

        public void setCollectionsNumber(String collectionsNumber) {
            this.collectionsNumber = collectionsNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDownShelvesReason(String downShelvesReason) {
            this.downShelvesReason = downShelvesReason;
        }

        public void setFreightType(String freightType) {
            this.freightType = freightType;
        }

        public void setIsProhibitService(String isProhibitService) {
            this.isProhibitService = isProhibitService;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
        }

        public void setMainImgs(List<String> mainImgs) {
            this.mainImgs = mainImgs;
        }

        /**
         * Stores the raw value. Because getPrice returns the formatted form, copying getPrice into
         * setPrice would send already formatted text through the formatter again on the next read.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * The parameter shares the field's name, so the this qualifier is what makes the
         * assignment reach the field.
         */
        public void setProfessionId(String ProfessionId) {
            this.ProfessionId = ProfessionId;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public void setProfessionSkillName(String professionSkillName) {
            this.professionSkillName = professionSkillName;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public void setServiceFreifht(String serviceFreifht) {
            this.serviceFreifht = serviceFreifht;
        }

        public void setServiceMode(String serviceMode) {
            this.serviceMode = serviceMode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setTalentServiceDescripe(String talentServiceDescripe) {
            this.talentServiceDescripe = talentServiceDescripe;
        }

        public void setTalentServiceId(String talentServiceId) {
            this.talentServiceId = talentServiceId;
        }

        public void setTalentServiceName(String talentServiceName) {
            this.talentServiceName = talentServiceName;
        }

    }
}
