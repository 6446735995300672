/*
 * Serializable holder for one ad: its image URL, the link it leads to, and a type string for that
 * link, each stored as given with no checks.
 */
package com.welralio.yuebei.entity.other;

import java.io.Serializable;

public class AdItemEntity implements Serializable {
    private String advImageUrl;
    private String relatedLinks;
    private String urlType;

    public String getAdvImageUrl() {
        return advImageUrl;
    }

    public String getRelatedLinks() {
        return relatedLinks;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setAdvImageUrl(String advImageUrl) {
        this.advImageUrl = advImageUrl;
    }

    public void setRelatedLinks(String relatedLinks) {
        this.relatedLinks = relatedLinks;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
