/*
 * Holds a profession's id, description, name and skills. The name property is stored in the field
 * professionName, so getName and setName use that field, and a field-based mapper such as Gson
 * reads it from the key professionName.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;
import java.util.List;

public class ProfessionEntity implements Serializable {
    private String description;
    private String id;
    private String professionName;
    private List<MasterSkillEntity> skills;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return professionName;
    }

    public List<MasterSkillEntity> getSkills() {
        return skills;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String professionName) {
        this.professionName = professionName;
    }

    public void setSkills(List<MasterSkillEntity> skills) {
        this.skills = skills;
    }
}
