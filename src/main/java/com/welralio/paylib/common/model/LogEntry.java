/*
 * Collects the device, network and order details of one payment operation for logging. Each field
 * is filled through its own setter, in any order and any subset. Fields left unset print as null,
 * and operationTime prints as 0. The class has no getters, so toString is the one method here that
 * reads the data back, as a single line of text.
 */
package com.welralio.paylib.common.model;

import java.io.Serializable;

public class LogEntry implements Serializable {
    
    /** 接口域名 */
    private String apiDomain;
    /** 系统类型 */
    private String osType;
    /**
     * OS version and plugin version strings are stored as given, with no format check.
     */
    private String osVersion;
    private String pluginVersion;
    /** 网络类型 */
    private String network;
    /** ip 地址 */
    private String ip;
    /** 品牌 */
    private String brand;
    /** 型号 */
    private String model;
    /** 支付类型 */
    private String payType;
    /** 操作时间 */
    private long operationTime;
    /** 订单详情 */
    private String orderDetail;
    /** 本地订单详情 */
    private String orderDetailLocal;
    
    /**
     * Stored as a raw long with no unit conversion; toString prints the number unquoted.
     */
    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }
    
    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }
    
    public void setBrand(String brand) {
        this.brand = brand;
    }
    
    public void setIp(String ip) {
        this.ip = ip;
    }
    
    public void setModel(String model) {
        this.model = model;
    }
    
    public void setNetwork(String network) {
        this.network = network;
    }
    
    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }
    
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
    
    public void setPayType(String payType) {
        this.payType = payType;
    }
    
    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }
    
    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOrderDetailLocal(String orderDetailLocal) {
        this.orderDetailLocal = orderDetailLocal;
    }
    
    @Override
    public String toString() {
        // Labels the output LogCollect and quotes each string field, so an unset field shows as
        // 'null', while operationTime appears as a bare number, e.g. operationTime : 0 when never
        // set.
        return "LogCollect{" +
                "apiDomain : '" + apiDomain + '\'' +
                ", osType : '" + osType + '\'' +
                ", osVersion : '" + osVersion + '\'' +
                ", pluginVersion : '" + pluginVersion + '\'' +
                ", network : '" + network + '\'' +
                ", ip : '" + ip + '\'' +
                ", brand : '" + brand + '\'' +
                ", model : '" + model + '\'' +
                ", payType : '" + payType + '\'' +
                ", operationTime : " + operationTime +
                ", orderDetail : '" + orderDetail + '\'' +
                ", orderDetailLocal : '" + orderDetailLocal + '\'' +
                '}';
    }
}
