package com.welralio.yuebei.event.community;

/**
 * 小区占位类
 */
public class CommunityPlaceholder {
}
