/*
 * Holds the push message type codes as strings. Handlers compare them to the message type with
 * equals, so a value must match the incoming text exactly: "10" matches, " 10" does not. Codes
 * cluster by range: single digits for general notices, 1000s for group orders, 2000s for talent
 * service orders and blacklist changes, 3000s for talent review and comments, 4000s for identity
 * applications.
 */
package com.welralio.yuebei.receiver;

/**
 * 息通知消息的 类型
 */
public class TCMessageType {
    /**
     * Logout and APPLY_UPDATE_NEIGHBOURHOODS_PASS are the only codes BaseMessageBoxMessageHandler
     * checks directly; both get the second notification variant there.
     */
    public static final String Order = "1"; /** 预约成功 */
    public static final String Refund = "2"; /** 申请退款 */
    public static final String RefundOver = "3"; /** 退款
     已经处理完成 */
    public static final String Logout = "10"; /** 自动退出 */
    public static final String WithDraw = "6";

    /**
     * Talent service codes run from 2000 to 2016 with no gaps.
     */
    public static final String TALENT_SERVICE_ADD = "2000";//用户预约了你的服务
    public static final String TALENT_SERVICE_DJD = "2001";//用户要求去违约
    public static final String TALENT_SERVICE_QXDD = "2002";//用户取消了订单
    public static final String TALENT_SERVICE_QRJJ = "2003";//用户拒绝了订单
    public static final String TALENT_SERVICE_YHSQTK = "2004";//用户申请退款
    public static final String TALENT_SERVICE_YHSQTHTK = "2005";//用户申请退货退款
    public static final String TALENT_SERVICE_DRTYTK = "2006";//商家同意退款
    public static final String TALENT_SERVICE_DRTYTHTK = "2007";//商家同意退货退款
    public static final String TALENT_SERVICE_DRSQTK = "2008";//商家拒绝申请退款

    public static final String TALENT_SERVICE_YHTHPZ = "2009";//用户退货凭证
    public static final String TALENT_SERVICE_QRSH = "2010";//人才订单金额已到账
    public static final String TALENT_SERVICE_QRFWWC = "2011";//用户确认服务完成
    public static final String TALENT_SERVICE_YHCSFK = "2012";//用户催速反馈
    public static final String TALENT_SERVICE_DRJDCS = "2013";//商家积极处理
    public static final String TALENT_SERVICE_DRXGJG = "2014";//商家修改结果
    public static final String TALENT_PULL_BLACK = "2015";//拉入黑名单
    public static final String TALENT_RECOVERY_BLACK = "2016";//恢复黑名单
    /**
     * Review and comment codes run from 3000 to 3002.
     */
    public static final String TALENT_PASS = "3000";//审核通过
    public static final String TALENT_UN_PASS = "3001";//审核未通过
    public static final String TALENT_SERVICE_COMMENT = "3002";//用户已经评论我的服务

    /**
     * Group order codes run from 1000 to 1002.
     */
    public static final String GroupOrder = "1000";//新的预定订单
    public static final String GroupOrderNo = "1001";//订单被退订
    public static final String GroupOrderFail = "1002";//订单失效

    /** 申请通过 -------------4001	角色从普通用户升级完成 */
    public static final String APPLY_UPDATE_NEIGHBOURHOODS_PASS = "4001";

    /** 身份审核 ----------------4002 */
    public static final String APPLY_UPDATE_NEIGHBOURHOODS_UN_PASS = "4002";
}
