package com.welralio.yuebei.receiver;

import com.welralio.getuilib.MessageHandler;
import com.welralio.yuebei.receiver.handler.ApplyNeighbourhoodsMessageHandler;
import com.welralio.yuebei.receiver.handler.GroupOrderDetailMessageHandler;
import com.welralio.yuebei.receiver.handler.LogoutMessageHandler;
import com.welralio.yuebei.receiver.handler.MerchantTalentOrderMessageHandler;
import com.welralio.yuebei.receiver.handler.OrderDetailMessageHandler;
import com.welralio.yuebei.receiver.handler.RefundOverMessageHandler;
import com.welralio.yuebei.receiver.handler.TalentBlackMessageHandler;
import com.welralio.yuebei.receiver.handler.TalentCommentMessageHandler;
import com.welralio.yuebei.receiver.handler.TalentOrderMessageHandler;
import com.welralio.yuebei.receiver.handler.TalentPersonMessageHandler;
import com.welralio.yuebei.receiver.handler.WithDrawMessageHandler;

public enum  MessageHandlerType {

    Order(String.valueOf("1"), OrderDetailMessageHandler.class),
    Refund(String.valueOf("2"),OrderDetailMessageHandler.class),
    RefundOver(String.valueOf("3"),RefundOverMessageHandler.class),
    Logout(String.valueOf("10"),LogoutMessageHandler.class),
    GroupOrder(String.valueOf("1000"),GroupOrderDetailMessageHandler.class),
    GroupOrderNo(String.valueOf("1001"),GroupOrderDetailMessageHandler.class),
    GroupOrderFail(String.valueOf("1002"),GroupOrderDetailMessageHandler.class),
    WithDraw(String.valueOf("6"),WithDrawMessageHandler.class),
    TALENT_SERVICE_ADD(String.valueOf("2000"), MerchantTalentOrderMessageHandler.class),

    //抢到订单
    TALENT_SERVICE_DJD(String.valueOf("2001"), TalentOrderMessageHandler.class),
    //订单取消
    TALENT_SERVICE_QXDD(String.valueOf("2002"), MerchantTalentOrderMessageHandler.class),
    //(我方已接单)服务方确认接单
    TALENT_SERVICE_QRJJ(String.valueOf("2003"), TalentOrderMessageHandler.class),
    //（我方申请退款）退款申请已受理，等待服务铺回复
    TALENT_SERVICE_YHSQTK(String.valueOf("2004"),TalentOrderMessageHandler.class),
    //（我方申请退款）退款申请通过，交易已终止
    TALENT_SERVICE_YHSQTHTK(String.valueOf("2005"),MerchantTalentOrderMessageHandler.class),
    //(对方已同意退款[确认退款])服务方同意退款，交易已终止
    TALENT_SERVICE_DRTYTK(String.valueOf("2006"),TalentOrderMessageHandler.class),
    //(对方已同意退款)服务方同意退货，待我方确认收货
    TALENT_SERVICE_DRTYTHTK(String.valueOf("2007"),TalentOrderMessageHandler.class),
    //(对方申请退款，处理)服务方发起退款申请，待您确认处理
    TALENT_SERVICE_DRSQTK(String.valueOf("2008"),MerchantTalentOrderMessageHandler.class),
    //（我方申请退款）退货被拒绝
    TALENT_SERVICE_YHTHPZ(String.valueOf("2009"),MerchantTalentOrderMessageHandler.class),
    //(待确认收货)等待您确认收货
    TALENT_SERVICE_QRSH(String.valueOf("2010"),TalentOrderMessageHandler.class),
    //等待双方确认服务已完成
    TALENT_SERVICE_QRFWWC(String.valueOf("2011"),MerchantTalentOrderMessageHandler.class),
    //（发起协商处理）等待服务方处理您的修改申请
    TALENT_SERVICE_YHCSFK(String.valueOf("2012"),TalentOrderMessageHandler.class),
    //（对方申请协商，处理）等待您处理对方的修改申请
    TALENT_SERVICE_DRJDCS(String.valueOf("2013"),TalentOrderMessageHandler.class),
    //（对方申请协商不通过）需要对方修改再协商一次，请等待对方处理
    TALENT_SERVICE_DRXGJG(String.valueOf("2014"),TalentOrderMessageHandler.class),
    //达人信息审核通过
    TALENT_PASS(String.valueOf("3000"),TalentPersonMessageHandler.class),
    //达人信息审核拒绝
    TALENT_UN_PASS(String.valueOf("3001"),TalentPersonMessageHandler.class),
    //拉黑
    TALENT_PULL_BLACK(String.valueOf("2015"),TalentBlackMessageHandler.class),
    //拉白后该处同时处理
    TALENT_RECOVERY_BLACK(String.valueOf("2016"),TalentBlackMessageHandler.class),
    //收到评论
    TALENT_SERVICE_COMMENT(String.valueOf("3002"), TalentCommentMessageHandler.class),
    // 申请修改小区被通过
    APPLY_UPDATE_NEIGHBOURHOODS_PASS(String.valueOf("4001"), ApplyNeighbourhoodsMessageHandler.class),
    // 申请修改小区被拒绝
    APPLY_UPDATE_NEIGHBOURHOODS_UN_PASS(String.valueOf("4002"), ApplyNeighbourhoodsMessageHandler.class),
    ;

    private Class<? extends MessageHandler> messageHandler;

    private String code;

    MessageHandlerType(String code, Class<? extends MessageHandler> messageHandler) {
        this.code = code;
        this.messageHandler = messageHandler;
    }


    public static MessageHandlerType getHandler(String opCode){
        for(MessageHandlerType h: MessageHandlerType.values()){
            if(h.getCode().equals(opCode)){
                return h;
            }
        }
        return null;
    }


    public String getCode() {
        return code;
    }

    public Class<? extends MessageHandler> getMessageHandler() {
        return messageHandler;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
