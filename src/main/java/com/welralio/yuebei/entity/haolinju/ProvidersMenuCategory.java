/*
 * Holds a service-station goods category: its id, display name and icon value, all as plain
 * strings with getters and setters and no checks.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;

/**
 * 服务站商品分类
 */
public class ProvidersMenuCategory implements Serializable {
    private String categoryId;
    private String categoryName;
    private String customIcon;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCustomIcon() {
        return customIcon;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCustomIcon(String customIcon) {
        this.customIcon = customIcon;
    }
}
