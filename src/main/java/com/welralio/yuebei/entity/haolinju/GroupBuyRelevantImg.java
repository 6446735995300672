/*
 * Holds one image and its caption for a group-buy detail section.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;

/**
 * 团购活动的图文详情: 图片及说明
 */
public class GroupBuyRelevantImg implements Serializable {
    private String img;
    private String info;

    public String getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }
}
