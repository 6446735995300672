/*
 * Static lookups from a skill id to the job that contains it, using EntityCache's job list. Each
 * call rebuilds a HashMap over every skill of every job. An unknown id gives null, and if a skill
 * id appears under several jobs, the last one wins.
 */
package com.welralio.yuebei.session;

import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.entity.other.TypeID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillJobLookup {
    private static List<MasterJobEntity> jobs = new ArrayList<>();

    public static String getJobIdBySkill(String skillId) {
        // Overwrites the static jobs field with the cache's current list on each call.
        jobs = EntityCache.getInstance().getJobList();
        Map<String, String> m = new HashMap<>();
        for (MasterJobEntity job : jobs) {
            for (MasterSkillEntity skill : job.getSkillEntityList()) {
                m.put(skill.getId(), job.getId());
            }
        }
        return m.get(skillId);
    }

    public static String getJobNameBySkill(String skillId) {
        jobs = EntityCache.getInstance().getJobList();
        Map<String, String> m = new HashMap<>();
        for (MasterJobEntity job : jobs) {
            for (MasterSkillEntity skill : job.getSkillEntityList()) {
                m.put(skill.getId(), job.getName());
            }
        }
        return m.get(skillId);
    }

    public static TypeID getSkillType(String skillId){
        jobs = EntityCache.getInstance().getJobList();
        Map<String, TypeID> m = new HashMap<>();
        for (int s1=0;s1<jobs.size();s1++) {
            for (int i=0;i<jobs.get(s1).getSkillEntityList().size();i++){
                // Job index is 0-based and skill index 1-based: the second skill of the first job
                // maps to TypeID(0, 2).
                m.put(jobs.get(s1).getSkillEntityList().get(i).getId(), new TypeID(s1,i+1));
            }
        }
        return m.get(skillId);
    }
}
