/*
 * Holds a neighbourhood notice category with a numeric id and a name, as plain fields with getters
 * and setters.
 */
package com.welralio.yuebei.entity.linli;

import java.io.Serializable;

/**
 * 邻里公告分类
 */
public class CategoryList implements Serializable {
    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
