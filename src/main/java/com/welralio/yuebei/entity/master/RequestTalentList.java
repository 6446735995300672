/*
 * Carries a list of talent services for browsing, each TalentListEntity bundling a service with
 * its member's name, sex, icon, neighbourhood and distance. Most getters return fields unchanged,
 * but three substitute values: getFirstMainImage picks one image out of mainImgs, getIconUrl turns
 * null into an empty string, and getPrice turns an empty price into "0". Unlike getPrice in
 * RequestMyTalentServiceListEntity, no money formatting is applied here, so a non-empty price
 * comes back exactly as stored. Two public fields, height and isEmptyStub, sit beside the bean
 * properties and are read and written directly.
 */
package com.welralio.yuebei.entity.master;

import com.welralio.core.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class RequestTalentList implements Serializable {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<TalentListEntity> serviceList;

    public List<TalentListEntity> getServiceList(){
        return serviceList;
    }
    public void setServiceList(List<TalentListEntity> serviceList) {
        this.serviceList = serviceList;
    }

    public static class TalentListEntity implements Serializable {
        /**
         * Public and mutable, with no accessor. It starts at -1 and keeps that value until some
         * caller assigns it. It is not transient, so Java serialization carries it along with the
         * bean properties.
         */
        public int height = -1;
        /**
         * Public flag that defaults to false; nothing in this class reads or sets it.
         */
        public boolean isEmptyStub;

        public String getCollectionsNumber() {
            return collectionsNumber;
        }

        public void setCollectionsNumber(String collectionsNumber) {
            this.collectionsNumber = collectionsNumber;
        }

        private String collectionsNumber;
        public String getCommentsNumber() {
            return commentsNumber;
        }
        public void setCommentsNumber(String commentsNumber) {
            this.commentsNumber = commentsNumber;
        }
        private String commentsNumber;
        /**
         * Gives the first image or null. A null or empty mainImgs yields null, and ["a.jpg",
         * "b.jpg"] yields "a.jpg", so callers must still null-check the result.
         */
        public String getFirstMainImage() {
            return mainImgs == null||mainImgs.size()==0 ? null : mainImgs.get(0);
        }

        /**
         * Never returns null: a missing iconUrl comes back as an empty string, while the stored
         * field itself stays null.
         */
        public String getIconUrl() {
            return iconUrl==null?"":iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        private String iconUrl;

        public String getLookNum() {
            return lookNum;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
        }

        private String lookNum;

        private List<String> mainImgs;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        private String memberId;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        private String memberName;

        public String getMemberSex() {
            return memberSex;
        }

        public void setMemberSex(String memberSex) {
            this.memberSex = memberSex;
        }

        private String memberSex;

        public String getNeighbourhoodsId() {
            return neighbourhoodsId;
        }

        public void setNeighbourhoodsId(String neighbourhoodsId) {
            this.neighbourhoodsId = neighbourhoodsId;
        }

        private String neighbourhoodsId;

        public String getNeighbourhoodsName() {
            return neighbourhoodsName;
        }

        public void setNeighbourhoodsName(String neighbourhoodsName) {
            this.neighbourhoodsName = neighbourhoodsName;
        }

        private String neighbourhoodsName;

        /**
         * A value that StringUtils.isNotEmpty rejects comes back as "0", so callers always get
         * some text. A non-empty price such as "12.50" is returned untouched, with no parsing or
         * scaling.
         */
        public String getPrice() {
            if (StringUtils.isNotEmpty(price)) {
                return price;
            }
            else return "0";
        }

        public void setPrice(String price) {
            this.price = price;
        }

        private String price;

        /**
         * prifessionName is a separate field from professionName. The two are stored and read
         * independently, and neither getter falls back to the other.
         */
        public String getPrifessionName() {
            return prifessionName;
        }

        public void setPrifessionName(String prifessionName) {
            this.prifessionName = prifessionName;
        }

        private String prifessionName;

        public String getProfessionId() {
            return ProfessionId;
        }

        public void setProfessionId(String ProfessionId) {
            this.ProfessionId = ProfessionId;
        }

        /**
         * Capital first letter, unlike its neighbours, so field-name mapping sees ProfessionId.
         * The setter parameter has the same name, hence the this qualifier there.
         */
        private String ProfessionId;

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        private String professionName;

        public String getProfessionSkillName() {
            return professionSkillName;
        }

        public void setProfessionSkillName(String professionSkillName) {
            this.professionSkillName = professionSkillName;
        }

        private String professionSkillName;

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        private String sales;

        public String getTalentServiceDescripe() {
            return talentServiceDescripe;
        }

        public void setTalentServiceDescripe(String talentServiceDescripe) {
            this.talentServiceDescripe = talentServiceDescripe;
        }

        private String talentServiceDescripe;

        public String getTalentServiceDistance() {
            return talentServiceDistance;
        }

        public void setTalentServiceDistance(String talentServiceDistance) {
            this.talentServiceDistance = talentServiceDistance;
        }

        private String talentServiceDistance;

        public String getTalentServiceId() {
            return talentServiceId;
        }

        public void setTalentServiceId(String talentServiceId) {
            this.talentServiceId = talentServiceId;
        }

        private String talentServiceId;

        public String getTalentServiceName() {
            return talentServiceName;
        }

        public void setTalentServiceName(String talentServiceName) {
            this.talentServiceName = talentServiceName;
        }

        private String talentServiceName;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        private String unit;

        /**
         * Returns the live list, possibly null; getFirstMainImage is the null-safe way to read
         * only its first entry.
         */
        public List<String> getMainImgs() {
            return mainImgs;
        }

        public void setMainImgs(List<String> mainImgs) {
            this.mainImgs = mainImgs;
        }
    }


}
