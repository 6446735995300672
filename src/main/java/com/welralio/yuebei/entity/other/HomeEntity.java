/*
 * Serializable home-screen data: an ad list, a hot community list, a provider entity and a
 * provider menu category. The ad helpers all read homepageAdsList by position, so getAdUrls,
 * getAdUrl and getUrlType line up index by index for the same ad.
 */
package com.welralio.yuebei.entity.other;

import com.welralio.yuebei.entity.haolinju.HaoLinJuShopEntity;
import com.welralio.yuebei.entity.haolinju.IndustryListEntity;
import com.welralio.yuebei.entity.master.MasterHomeAdEntity;
import com.welralio.yuebei.entity.master.MasterHotHomeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeEntity implements Serializable {
    private List<MasterHomeAdEntity> homepageAdsList;
    private List<MasterHotHomeEntity> hotCommunityList;

    private HaoLinJuShopEntity providers;
    private IndustryListEntity providersMenuCategory;

    /**
     * Returns the ad's related link, not its image. A null list gives null, and a position outside
     * the list throws IndexOutOfBoundsException.
     */
    public String getAdUrl(int position) {
        if (null == homepageAdsList)
            return null;
        return homepageAdsList.get(position).getRelatedLinks();
    }

    /**
     * Collects image URLs in list order: with two ads it returns two URLs, and getAdUrl(1) and
     * getUrlType(1) then describe the second ad. A null list gives null; an empty list gives an
     * empty one.
     */
    public List<String> getAdUrls() {
        if (null == homepageAdsList)
            return null;
        List<String> list = new ArrayList<>();
        for (MasterHomeAdEntity item : homepageAdsList) {
            list.add(item.getAdvImageUrl());
        }
        return list;
    }

    public List<MasterHomeAdEntity> getHomepageAdsList() {
        return homepageAdsList;
    }

    public List<MasterHotHomeEntity> getHotCommunityList() {
        return hotCommunityList;
    }

    public HaoLinJuShopEntity getProviders() {
        return providers;
    }

    public IndustryListEntity getProvidersMenuCategory() {
        return providersMenuCategory;
    }

    /**
     * Same null and range rules as getAdUrl.
     */
    public String getUrlType(int position) {
        if (null == homepageAdsList)
            return null;
        return homepageAdsList.get(position).getUrlType();
    }

    public void setHomepageAdsList(List<MasterHomeAdEntity> homepageAdsList) {
        this.homepageAdsList = homepageAdsList;
    }

    public void setHotCommunityList(List<MasterHotHomeEntity> hotCommunityList) {
        this.hotCommunityList = hotCommunityList;
    }

    public void setProviders(HaoLinJuShopEntity providers) {
        this.providers = providers;
    }

    public void setProvidersMenuCategory(IndustryListEntity providersMenuCategory) {
        this.providersMenuCategory = providersMenuCategory;
    }
}
