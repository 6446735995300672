package com.welralio.yuebei.event.address;

/**
 * 地址占位事件
 */
public class AddressPlaceholder {
}
