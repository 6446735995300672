/*
 * Order record that Android's Parcel mechanism can copy between components. writeToParcel writes
 * strings, ints and a list of OrderGoodsInfoEntity items, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same sequence. The two time getters turn the autoTime
 * and systemTime strings into milliseconds through DateFormatter. The int constants name values
 * for the status field, and the remaining methods are plain getters and setters over the fields.
 */
package com.welralio.yuebei.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.welralio.core.util.DateFormatter;

import java.util.List;

/**
 * 用户订单信息
 */
public class OrderInfoEntity implements Parcelable {
    /**订单id*/
    private String orderId;
    /**商家id*/
    private String providersId;
    /**商家名*/
    private String providersName;
    /**商家请求接单拒绝原因**/
    private String fwzRefuseOrderBackReson;
    /**顾客申请退单拒绝原因**/
    private String memberApplyRefundOrderReson;
    
    /**商家编号**/
    private String providersNo;

    /**商家联系电话*/
    private String providersTel;
    /**是否申请退单(-1、未申请退单 0、家政申请 1、商家申请)*/
    private int isApplyBackOrder;
    
    /**退单申请结果**/
    private int applyResult;
    /**退单申请原因**/
    private String reason;
    /**顾客id*/
    private String memberNo;
    /**顾客姓名*/
    private String memberName;
    /**服务地址*/
    private String address;
    /**预期服务时间*/
    private String expectTime;
    /**支付id*/
    private String payment;
    /**服务支付方式*/
    private String paymentName;
    /**备注*/
    private String comments;
    /**系统时间*/
    private String systemTime;
    /**自动退单时间*/
    private String autoTime;
    /**创建时间*/
    private String createTime;
    /**订单金额*/
    private int price;
    /**订单状态*/
    private int status;
    /**优惠券使用Id*/
    private String vouchersId;
    /**优惠券金额*/
    private String vouchersMoney;
    /**拒绝接单原因**/
    private String refuseAcceptOrderReson;
    /**商品列表*/
    private List<OrderGoodsInfoEntity> goodsList;

    /**待提取*/
    public final static int STATUS_WAIT_QUERY = 1,
    /**待结费*/
    STATUS_WAIT_PAY = 2,
    /**未完成*/
    STATUS_DELIVERING = 3,
    /**完成未取*/
    STATUS_ARRIVE = 4,
    /**完成且已取*/
    STATUS_COMPLETE = 5,
    /**商家超时不接单而取消*/
    STATUS_SHOP_CANCEL = 6,
    /**客户已取消订单*/
    STATUS_CUSTOMER_CANCEL = 7, 
    /**申请退款中但家政未处理*/
    STATUS_BACK_MONEY_FIRST = 8,
    /**申请退款且家政已处理*/
    STATUS_BACK_MONEY_SECOND = 9, 
    
    STATUS_BACK_ORDER_REQUEST_ALEADY = -1;

    /**
     * 自动退单时间
     * 单位 毫秒
     * */
    public long getAutoTimeAsMillis() {
        // Delegates straight to DateFormatter with no try block, so whatever it does with a null
        // or malformed autoTime reaches the caller unchanged. The parsers in PinGroupOrderEntity
        // catch such exceptions instead.
        return DateFormatter.parseDateTimeMillis(autoTime);
    }

    /**
     * 系统时间
     * 单位 毫秒
     */
    public long getSystemTimeAsMillis() {
        // The same helper parses autoTime, so the difference between the two results is a span in
        // milliseconds.
        return DateFormatter.parseDateTimeMillis(systemTime);
    }

    /**
     * Leaves every String and the goods list null and every int 0 until the setters fill them.
     */
    public OrderInfoEntity(){
        
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so moving, adding or removing a read here without the same change there shifts every
     * later field onto the wrong value.
     */
    protected OrderInfoEntity(Parcel in) {
        orderId = in.readString();
        providersId = in.readString();
        providersName = in.readString();
        providersNo = in.readString();
        providersTel = in.readString();
        isApplyBackOrder = in.readInt();
        applyResult = in.readInt();
        reason = in.readString();
        memberNo = in.readString();
        memberName = in.readString();
        address = in.readString();
        expectTime = in.readString();
        payment = in.readString();
        paymentName = in.readString();
        comments = in.readString();
        systemTime = in.readString();
        autoTime = in.readString();
        createTime = in.readString();
        price = in.readInt();
        status = in.readInt();
        vouchersId = in.readString();
        vouchersMoney = in.readString();
        // createTypedArrayList builds each item through OrderGoodsInfoEntity.CREATOR. It returns
        // null when writeTypedList was given a null list, so goodsList can come back null.
        goodsList = in.createTypedArrayList(OrderGoodsInfoEntity.CREATOR);
        // The three refusal reasons are read after the goods list because writeToParcel writes
        // them last, not in their declaration order.
        fwzRefuseOrderBackReson = in.readString();
        memberApplyRefundOrderReson = in.readString();
        refuseAcceptOrderReson = in.readString();
    }

    /**
     * Static CREATOR field required by Parcelable; the framework uses it to rebuild single
     * instances and arrays when unparcelling.
     */
    public static final Creator<OrderInfoEntity> CREATOR = new Creator<OrderInfoEntity>() {
        @Override
        public OrderInfoEntity createFromParcel(Parcel in) {
            return new OrderInfoEntity(in);
        }

        @Override
        public OrderInfoEntity[] newArray(int size) {
            return new OrderInfoEntity[size];
        }

    };

    public String getAddress() {
        return address;
    }

    public int getApplyResult() {
        return applyResult;
    }

    public String getAutoTime() {
        return autoTime;
    }

    public String getComments() {
        return comments;
    }

    public String getCreateTime() {
        return createTime;
    }
    
    /**
     * 预期服务时间
     */
    public String getExpectTime() {
        return expectTime;
    }

    /**
     * 商家拒绝退单原因
     */
    public String getFwzRefuseOrderBackReson() {
        return fwzRefuseOrderBackReson;
    }

    /**
     * 订单商品信息
     */
    public List<OrderGoodsInfoEntity> getGoodsList() {
        // Returns the stored list itself, not a copy, so changes made through it alter this order.
        return goodsList;
    }

    /**是否申请退单(-1、未申请退单 0、家政申请 1、商家申请)**/
    public int getIsApplyBackOrder() {
        // Per the field note, -1 means no refund request was made, and 0 and 1 tell which side
        // made it.
        return isApplyBackOrder;
    }

    /**
     * 顾客申请退单拒绝原因
     */
    public String getMemberApplyRefundOrderReson() {
        return memberApplyRefundOrderReson;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    /**
     * @return orderId
     */
    public String getOrderId() {
        return orderId;
    }

    public String getPayment() {
        return payment;
    }

    public String getPaymentName() {
        return paymentName;
    }
    
    /**
     * An int here, while PinGroupOrderEntity keeps its price as a String.
     */
    public int getPrice() {
        return price;
    }

    /**
     * @return providersId
     */
    public String getProvidersId() {
        return providersId;
    }

    /**
     * @return providersName
     */
    public String getProvidersName() {
        return providersName;
    }

    /**商家编号**/
    public String getProvidersNo() {
        return providersNo;
    }

    public String getProvidersTel() {
        return providersTel;
    }

    /**退单原因**/
    public String getReason() {
        return reason;
    }

    /**
     * 商家拒绝接单原因
     */
    public String getRefuseAcceptOrderReson() {
        return refuseAcceptOrderReson;
    }

    /**
     * Holds one of this class's STATUS_ constants. These codes differ from PinGroupOrderEntity's:
     * here 2 means awaiting payment, there it means delivering.
     */
    public int getStatus() {
        return status;
    }

    public String getSystemTime() {
        return systemTime;
    }

    /**
     * @return vouchersId
     */
    public String getVouchersId() {
        return vouchersId;
    }

    /**
     * A String here, while OrderVouchersEntity carries its coupon amount as an int.
     */
    public String getVouchersMoney() {
        return vouchersMoney;
    }
    
    /**
     * 退单申请结果
     * @param applyResult
     */
    public void setApplyResult(int applyResult) {
        this.applyResult = applyResult;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAutoTime(String autoTime) {
        this.autoTime = autoTime;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }
    
    /**
     * 商家拒绝退单原因
     */
    public void setFwzRefuseOrderBackReson(String fwzRefuseOrderBackReson) {
        this.fwzRefuseOrderBackReson = fwzRefuseOrderBackReson;
    }

    public void setGoodsList(List<OrderGoodsInfoEntity> goodsList) {
        // Stores the caller's list reference, so later edits to that list show up in this order
        // and in what writeToParcel writes.
        this.goodsList = goodsList;
    }

    public void setIsApplyBackOrder(int isApplyBackOrder) {
        this.isApplyBackOrder = isApplyBackOrder;
    }

    /**
     * 顾客申请退单拒绝原因
     */
    public void setMemberApplyRefundOrderReson(String memberApplyRefundOrderReson) {
        this.memberApplyRefundOrderReson = memberApplyRefundOrderReson;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * @param providersId
     *            要设置的 providersId
     */
    public void setProvidersId(String providersId) {
        this.providersId = providersId;
    }

    /**
     * @param providersName
     *            要设置的 providersName
     */
    public void setProvidersName(String providersName) {
        this.providersName = providersName;
    }

    /**商家编号**/
    public void setProvidersNo(String proNo) {
        this.providersNo = proNo;
    }

    public void setProvidersTel(String providersTel) {
        this.providersTel = providersTel;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**商家拒绝接单原因**/
    public void setRefuseAcceptOrderReson(String refuseAcceptOrderReson) {
        this.refuseAcceptOrderReson = refuseAcceptOrderReson;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }
    /**
     * @param vouchersId
     *            要设置的 vouchersId
     */
    public void setVouchersId(String vouchersId) {
        this.vouchersId = vouchersId;
    }
    
    public void setVouchersMoney(String vouchersMoney) {
        this.vouchersMoney = vouchersMoney;
    }
    
    /**
     * Returns 0 because no field holds a file descriptor, the only case that needs a non-zero
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed sequence the Parcel constructor reads; flags is not used
     * here.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(orderId);
        out.writeString(providersId);
        out.writeString(providersName);
        out.writeString(providersNo);
        out.writeString(providersTel);
        out.writeInt(isApplyBackOrder);
        out.writeInt(applyResult);
        out.writeString(reason);
        out.writeString(memberNo);
        out.writeString(memberName);
        out.writeString(address);
        out.writeString(expectTime);
        out.writeString(payment);
        out.writeString(paymentName);
        out.writeString(comments);
        out.writeString(systemTime);
        out.writeString(autoTime);
        out.writeString(createTime);
        out.writeInt(price);
        out.writeInt(status);
        out.writeString(vouchersId);
        out.writeString(vouchersMoney);
        // writeTypedList writes the list length and then each element through its own
        // writeToParcel. For a null list it writes a length of -1, which createTypedArrayList
        // turns back into null.
        out.writeTypedList(goodsList);
        out.writeString(fwzRefuseOrderBackReson);
        out.writeString(memberApplyRefundOrderReson);
        out.writeString(refuseAcceptOrderReson);
    }
}
