package com.welralio.yuebei.entity.common;

/** 各个角色类型的常量，用于区分用户的几种角色
 */
public class RoleType {
    
    /**城市服务站*/
    public static final int TYPE_SERVICE_STATION = 1;
    
    /**月贝达人*/
    public static final int TYPE_TALENT = 2;
    
    /**小区业主*/
    public static final int TYPE_OWNER = 3;
    
}
