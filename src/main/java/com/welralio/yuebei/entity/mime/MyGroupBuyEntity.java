package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 我的团购实体类
 */
public class MyGroupBuyEntity implements Serializable {
}
