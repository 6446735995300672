/*
 * Plain data holder for one push message's fields; all fields start null and the setters do no
 * checking.
 */
package com.welralio.getuilib;

/**
 * 个推透传消息的内容
 */
public class PushMessage {

    /** 操作码，对应消息的处理类 */
    private String opCode;
    /** 消息类型 */
    private String type;
    /** 标题 */
    private String title;
    /** 内容 */
    private String content;
    /** 关联数据的id，如订单号 */
    private String dataId;

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    /**
     * The type is also the notification tag, and its hash is the replace-by-type id in
     * BaseMessageHandler, so it must be non-null there.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
