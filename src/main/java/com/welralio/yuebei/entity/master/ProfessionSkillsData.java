/*
 * Wrapper whose single list of MasterSkillEntity is filled from the JSON key professionSkills, the
 * same name as the field.
 */
package com.welralio.yuebei.entity.master;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfessionSkillsData {
    @SerializedName("professionSkills")
    private List<MasterSkillEntity> professionSkills;

    public List<MasterSkillEntity> getProfessionSkills() {
        return professionSkills;
    }

    public void setProfessionSkills(List<MasterSkillEntity> professionSkills) {
        this.professionSkills = professionSkills;
    }
}
