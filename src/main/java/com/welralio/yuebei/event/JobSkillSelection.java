/*
 * Groups a job, a skill and a selected flag in public fields; the empty constructor leaves them
 * null, null and false.
 */
package com.welralio.yuebei.event;

import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;

public class JobSkillSelection {
	public MasterJobEntity job;
	public MasterSkillEntity skill;
	public boolean selected;

	public JobSkillSelection(){

	}

	public JobSkillSelection(MasterJobEntity job, MasterSkillEntity skill, boolean selected) {
		this.job = job;
		this.skill = skill;
		this.selected = selected;
	}
}
