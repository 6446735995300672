/*
 * Mutable holder for one MasterJobEntity in a public field, initially null.
 */
package com.welralio.yuebei.event;

import com.welralio.yuebei.entity.master.MasterJobEntity;

/**
 * 工种数据持有类
 */
public class JobHolder {
	public MasterJobEntity job;
}
