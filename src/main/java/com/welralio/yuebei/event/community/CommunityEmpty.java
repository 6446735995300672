package com.welralio.yuebei.event.community;

/**
 * 没有小区
 */
public class CommunityEmpty {
}
