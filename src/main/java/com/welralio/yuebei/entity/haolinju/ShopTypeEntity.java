/*
 * Holds a service category used to filter the list of experts: a class id and name, both plain
 * strings.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;

/**
 * 达人列表筛选的服务分类
 */
public class ShopTypeEntity implements Serializable {
    private String classId;
    private String name;

    public String getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
