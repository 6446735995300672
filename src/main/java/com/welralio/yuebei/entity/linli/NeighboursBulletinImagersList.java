/*
 * Holds the image address of one picture in a neighbourhood notice.
 */
package com.welralio.yuebei.entity.linli;

import java.io.Serializable;

/**
 * 邻里公告中的图片
 */
public class NeighboursBulletinImagersList implements Serializable {
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
