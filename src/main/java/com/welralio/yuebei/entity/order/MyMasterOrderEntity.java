/*
 * Models one service order with its seller, status, times and prices, and turns those raw string
 * fields into numbers, labels and decisions. Each constructor call fills a per-instance map from
 * integer status codes to labels, which getStatusDescription reads through getStatusAsInt. The
 * AsLong and AsInt getters catch any parse failure and return -1. isNeedAutoCancel combines the
 * two time getters with a limit in milliseconds supplied by the caller.
 */
package com.welralio.yuebei.entity.order;

import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMasterOrderEntity implements Serializable {

    /**
     * Equals the value getStatusAsInt returns for a status of "1". The label map holds an empty
     * string for that code, so getStatusDescription gives "" for it.
     */
    public static final int STATUS_WAIT_PAY = 1; //待付款

    /**
     * Parsed by getCreatTimeAsLong and compared with systemTime, not the device clock, when
     * measuring how long an order has waited.
     */
    private String creatTime; // (下单时间)待付款订单使用以下时间进行计算支付剩余时间
    private String freightType;//运费模式（1：固定运费 2：运费模板）
    private List<String> mainImages;
    private String outpayPrice;//外部支付金额
    private String salerIconUrl;//达人头像
    private String salerMemberId;
    private String salerName;//达人名称
    private String serviceCount;//服务数量
    private String serviceFreifht;//运费
    private String serviceMode;//（1：上门 2：到店）
    private String serviceOrderId;//服务订单编号
    private String status;//订单的支付状态（1：待付款，42：退货、退款中，3：已服务，待确认4：已发货，待确认，5：买家確認完成（包含已評價和未評價），52：買家確認完成(已评价 商家提现中)，6、已确认 提现中，7：已提现，71:商家接单超时，资金退回中 72、商家已拒单,资金退回中 73、用户取消服务 资金退回中，74、买家申请退款,退货处理成功 75、已确认，资金退回中 76（退款处理超时 资金退回中） 77(退货处理超时 资金退回中) 78、已退款 资金已退回）
    private String systemTime;//系统时间
    /**
     * The only public field, so it can be read or written without going through the accessors.
     */
    public String talentServiceId;
    private String talentServiceName;
    private String totalPrice;//优惠后总价
    private String unitPrice;//优惠前总价
    private String upperDoorAmount;//上门费
    private String walletAmount;//钱包金额
    /**
     * Created and filled for each instance. setMimeOrderStatusMap stores the caller's own map
     * object, after which changes made through either reference show in both.
     */
    private Map<Integer, String> mimeOrderStatusMap = new HashMap<>();

    public MyMasterOrderEntity() {
        initStatus();
    }

    /**
     * Codes 0, 1, 2, 5, 6, 8, 100 and 101 map to an empty label. Any code absent from the map,
     * such as 7, 42 or 78, makes getStatusDescription return null, so callers must handle both
     * cases.
     */
    private void initStatus() {
        mimeOrderStatusMap.put(0, "");
        mimeOrderStatusMap.put(1, "");
        mimeOrderStatusMap.put(2, "");
        mimeOrderStatusMap.put(3, "已服务，待确认");
        mimeOrderStatusMap.put(4, "已发货，待确认");
        mimeOrderStatusMap.put(5, "");
        mimeOrderStatusMap.put(6, "");
        mimeOrderStatusMap.put(8, "");
        mimeOrderStatusMap.put(9, "已申请退款，同意退货退款");
        mimeOrderStatusMap.put(11, "货已寄出，待确认");
        mimeOrderStatusMap.put(71, "商家接单超时，资金退回中");
        mimeOrderStatusMap.put(72, "卖家已拒单，资金退回中");
        mimeOrderStatusMap.put(73, "用户取消服务 资金退回中");
        mimeOrderStatusMap.put(74, "已申请退款，同意退款");
        mimeOrderStatusMap.put(75, "已确认，资金退回中");
        mimeOrderStatusMap.put(76, "退款处理超时，资金退回中");
        mimeOrderStatusMap.put(77, "退货处理超时，资金退回中");
        mimeOrderStatusMap.put(100, "");
        mimeOrderStatusMap.put(101, "");
        mimeOrderStatusMap.put(102, "超时自动关闭");
    }

    public String getCreatTime() {
        return creatTime;
    }

    /**
     * Returns -1 whenever DateFormatter.parseDateTimeMillis throws for any reason, because every
     * exception is swallowed.
     */
    public long getCreatTimeAsLong() {
        long creatTimeLong = -1L;
        try {
            creatTimeLong = DateFormatter.parseDateTimeMillis(creatTime);
        } catch (Exception e) {

        }
        return creatTimeLong;
    }

    /**
     * Returns the same value as getCreatTime, since both names read creatTime.
     */
    public String getCreateTime() {
        return creatTime;
    }

    public String getFreightType() {
        return freightType;
    }

    public String getMainImageUrl() {
        return (mainImages != null && mainImages.size() > 0) ? mainImages.get(0) : null;
    }

    public List<String> getMainImages() {
        return mainImages;
    }

    public Map<Integer, String> getMimeOrderStatusMap() {
        return mimeOrderStatusMap;
    }

    public String getOutpayPrice() {
        return outpayPrice;
    }

    /**
     * Null or empty text returns the literal "0" without calling MoneyFormatter. Otherwise the raw
     * value is passed with divisor "1000", scale 2 and pattern "%.2f". The freight and door-fee
     * getters follow the same rule.
     */
    public String getOutpayPriceAsYuan() {
        return StringUtils.isNotEmpty(outpayPrice) ? MoneyFormatter.divideAndFormat(outpayPrice, "1000", 2, "%.2f") : "0";
    }


    public String getSalerIconUrl() {
        return salerIconUrl;
    }

    public String getSalerMemberId() {
        return salerMemberId;
    }

    public String getSalerName() {
        return salerName;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    /**
     * Returns -1 for null or non-integer text such as "2.0" or "", so -1 marks a count that could
     * not be read.
     */
    public int getServiceCountAsInt() {
        int serviceCountInt = -1;
        try {
            serviceCountInt = Integer.parseInt(serviceCount);
        } catch (Exception e) {

        }
        return serviceCountInt;
    }

    public String getServiceFreifht() {
        return serviceFreifht;
    }

    public String getServiceFreifhtAsYuan() {
        return StringUtils.isNotEmpty(serviceFreifht) ? MoneyFormatter.divideAndFormat(serviceFreifht, "1000", 2, "%.2f") : "0";
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Falls back to -1 on null or non-integer text. Since -1 has no entry in the status map,
     * getStatusDescription then returns null.
     */
    public int getStatusAsInt() {
        int statusInt = -1;
        try {
            statusInt = Integer.parseInt(status);
        } catch (Exception e) {

        }
        return statusInt;
    }

    public String getStatusDescription() {
        return mimeOrderStatusMap.get(getStatusAsInt());
    }

    public String getSystemTime() {
        return systemTime;
    }

    /**
     * Uses the same -1 fallback as getCreatTimeAsLong. If both times fail to parse,
     * isNeedAutoCancel sees -1 minus -1, which is 0 ms elapsed.
     */
    public long getSystemTimeAsLong() {
        String systemTime = this.systemTime;
        if (!StringUtils.isNotEmpty(systemTime)) {
        }
        long systemTimeLong = -1L;
        try {
            systemTimeLong = DateFormatter.parseDateTimeMillis(systemTime);
        } catch (Exception e) {

        }
        return systemTimeLong;
    }

    public String getTalentServiceId() {
        return talentServiceId;
    }

    public String getTalentServiceName() {
        return talentServiceName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUpperDoorAmount() {
        return upperDoorAmount;
    }

    /**
     * Unlike the AsInt getters, this does not catch errors: non-numeric text throws
     * NumberFormatException. Text that StringUtils.isNotEmpty rejects yields 0.
     */
    public double getUpperDoorAmountAsDouble() {
        return StringUtils.isNotEmpty(upperDoorAmount) ? Double.parseDouble(upperDoorAmount) :0;
    }

    public String getUpperDoorAmountAsYuan() {
        return StringUtils.isNotEmpty(upperDoorAmount) ?  MoneyFormatter.divideAndFormat(upperDoorAmount, "1000", 2, "%.2f") : "0";
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    /**
     * 订单是否超出最大支付时间，需要自动取消
     *
     * @param timeLimitAsLong 超时时间（单位毫秒）
     * @return :
     * true  需要系统自动取消该订单
     */
    public boolean isNeedAutoCancel(long timeLimitAsLong) {
        long creatTime = getCreatTimeAsLong();
        long systemTime = getSystemTimeAsLong();
        // The order is cancelled once elapsed time (systemTime minus creatTime) reaches the limit.
        // With a limit of 900000, creat 1000 and system 901000, the result is 900000 - 900000 = 0,
        // which is not above 0, so it returns true. With system 500000 it returns false.
        return !(timeLimitAsLong - (systemTime - creatTime) > 0);
    }

    /**
     * 订单模式是否为上门模式-1
     *
     * @return 是/否
     */
    public boolean isShangMen() {
        // Only the exact string "1" counts, so null, "2" and " 1" give false. Calling equals on
        // the constant first means a null serviceMode causes no dereference.
        return "1".equals(serviceMode);
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public void setMainImages(List<String> mainImages) {
        this.mainImages = mainImages;
    }

    public void setMimeOrderStatusMap(Map<Integer, String> mimeOrderStatusMap) {
        this.mimeOrderStatusMap = mimeOrderStatusMap;
    }

    public void setOutpayPrice(String outpayPrice) {
        this.outpayPrice = outpayPrice;
    }

    public void setSalerIconUrl(String salerIconUrl) {
        this.salerIconUrl = salerIconUrl;
    }

    public void setSalerMemberId(String salerMemberId) {
        this.salerMemberId = salerMemberId;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setServiceFreifht(String serviceFreifht) {
        this.serviceFreifht = serviceFreifht;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setTalentServiceId(String talentServiceId) {
        this.talentServiceId = talentServiceId;
    }

    public void setTalentServiceName(String talentServiceName) {
        this.talentServiceName = talentServiceName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUpperDoorAmount(String upperDoorAmount) {
        this.upperDoorAmount = upperDoorAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }
}
