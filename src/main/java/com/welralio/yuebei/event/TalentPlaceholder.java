package com.welralio.yuebei.event;

/**
 * 临聘占位类
 */
public class TalentPlaceholder {
}
