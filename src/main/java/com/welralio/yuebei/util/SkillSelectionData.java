/*
 * Serializable wrapper around one skills map. getSelectedMap and setSelectedMap are aliases of
 * getSkills and setSkills; the getters hand out the stored map itself, and setting null makes both
 * return null.
 */
package com.welralio.yuebei.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 技能选择页之间传递的已选技能: 技能id -> 技能名称
 */
public class SkillSelectionData implements Serializable {
    private Map<String, String> skills = new HashMap<>();

    public Map<String, String> getSkills() {
        return skills;
    }

    public void setSkills(Map<String, String> skills) {
        this.skills = skills;
    }

    public Map<String, String> getSelectedMap() {
        return getSkills();
    }

    public void setSelectedMap(Map<String, String> selectedMap) {
        setSkills(selectedMap);
    }
}
