package com.welralio.yuebei.event.account;

/**
 * 空的账户事件
 */
public class AccountEmpty {
}
