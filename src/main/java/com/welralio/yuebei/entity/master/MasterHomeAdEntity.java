/*
 * Holds one advertisement entry: an image URL, a related link and a type code kept as a String.
 */
package com.welralio.yuebei.entity.master;

public class MasterHomeAdEntity implements java.io.Serializable {
    /**
     * urlType is a String, so compare it against this constant with equals; a null urlType never
     * matches, and any other text is simply another type.
     */
    public static final String URL_TYPE_WEB = "1";//H5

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
