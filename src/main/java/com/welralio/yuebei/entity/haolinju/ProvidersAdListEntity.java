/*
 * Wraps a single ProvidersAdEntity and forwards the ad queries to it, answering 0 or null when
 * that entity is absent.
 */
package com.welralio.yuebei.entity.haolinju;

import java.util.List;

public class ProvidersAdListEntity {

    private ProvidersAdEntity providersAdvertisementList;

    /**
     * Reads the image list directly instead of calling ProvidersAdEntity.getAdSize, with the same
     * outcome: 0 when either the entity or its image list is null.
     */
    public int getAdSize() {
        if (providersAdvertisementList == null || providersAdvertisementList.getRelevantImages() == null) {
            return 0;
        }
        return providersAdvertisementList.getRelevantImages().size();
    }

    public List<String> getAdUrls() {
        return providersAdvertisementList == null ? null : providersAdvertisementList.getAdUrls();
    }

    public ProvidersAdEntity getProvidersAdvertisementList() {
        return providersAdvertisementList;
    }

    public String getRelatedLinks(int i) {
        return providersAdvertisementList == null ? null : providersAdvertisementList.getRelatedLinks(i);
    }

    public String getUrlType(int i) {
        return providersAdvertisementList == null ? null : providersAdvertisementList.getUrlType(i);
    }

    public void setProvidersAdvertisementList(ProvidersAdEntity providersAdvertisementList) {
        this.providersAdvertisementList = providersAdvertisementList;
    }

}
