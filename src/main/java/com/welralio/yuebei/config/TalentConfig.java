/*
 * Eagerly created singleton sharing one SkillServiceEntity and one job list across callers.
 */
package com.welralio.yuebei.config;

import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.SkillServiceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 临聘相关配置
 */
public class TalentConfig {
	private static TalentConfig instance = new TalentConfig();

	public static TalentConfig getInstance() {
		return instance;
	}

	// 技能服务数据
	public SkillServiceEntity skillService = new SkillServiceEntity();

	/**
	 * The reference is final, but the contents are mutable and shared by every getInstance caller.
	 */
	public final List<MasterJobEntity> jobList = new ArrayList<>();

	public void resetSkillService() {
		skillService = new SkillServiceEntity();
	}
}
