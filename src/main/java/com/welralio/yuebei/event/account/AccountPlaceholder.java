package com.welralio.yuebei.event.account;

/**
 * 账户占位事件
 */
public class AccountPlaceholder {
}
