/*
 * Wraps one advertisement record whose images are MasterHomeAdEntity items, and derives from that
 * list a count, a list of image URLs, and per-index link and URL-type lookups. A null image list
 * is answered differently by each: the count gives 0, the URL list gives null and the index
 * lookups give null.
 */
package com.welralio.yuebei.entity.haolinju;

import com.welralio.yuebei.entity.master.MasterHomeAdEntity;

import java.util.ArrayList;
import java.util.List;

public class ProvidersAdEntity {
    private String beginTime;

    private String endTime;

    private String providersAdvertisementId;

    private String providersId;

    private List<MasterHomeAdEntity> relevantImages;

    public int getAdSize() {
        if (relevantImages == null) {
            return 0;
        }
        return relevantImages.size();
    }

    /**
     * Builds a new list in the same order as relevantImages, e.g. three images give three URLs; an
     * empty image list yields an empty, non-null list.
     */
    public List<String> getAdUrls() {
        List<String> list;
        if (relevantImages == null) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (MasterHomeAdEntity entity : relevantImages) {
                list.add(entity.getAdvImageUrl());
            }
        }
        return list;
    }

    public String getAdvImageUrl() {
        return null;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getProvidersAdvertisementId() {
        return providersAdvertisementId;
    }

    public String getProvidersId() {
        return providersId;
    }

    /**
     * Only the upper bound is checked: with three images, i = 2 returns the third image's link and
     * i = 3 returns null, while a negative i reaches get and throws IndexOutOfBoundsException.
     */
    public String getRelatedLinks(int i) {
        return relevantImages != null && relevantImages.size() > i ? relevantImages.get(i).getRelatedLinks() : null;
    }

    public List<MasterHomeAdEntity> getRelevantImages() {
        return relevantImages;
    }

    /**
     * Same bounds rule as getRelatedLinks: i must be zero or more, and i at or past the size
     * returns null.
     */
    public String getUrlType(int i) {
        return relevantImages != null && relevantImages.size() > i ? relevantImages.get(i).getUrlType() : null;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setProvidersAdvertisementId(String providersAdvertisementId) {
        this.providersAdvertisementId = providersAdvertisementId;
    }

    public void setProvidersId(String providersId) {
        this.providersId = providersId;
    }

    public void setRelevantImages(List<MasterHomeAdEntity> relevantImages) {
        this.relevantImages = relevantImages;
    }
}
