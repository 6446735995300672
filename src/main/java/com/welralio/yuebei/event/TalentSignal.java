package com.welralio.yuebei.event;

/**
 * 临聘专用信号
 */
public class TalentSignal {
}
