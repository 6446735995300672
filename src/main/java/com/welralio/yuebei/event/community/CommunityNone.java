package com.welralio.yuebei.event.community;

/**
 * 没有加入小区（信号）
 */
public class CommunityNone {
}
