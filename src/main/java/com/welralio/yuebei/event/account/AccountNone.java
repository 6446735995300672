package com.welralio.yuebei.event.account;

/**
 * 没有账户事件
 */
public class AccountNone {
}
