/*
 * Holds one push message: title, content, source id and creation time, all strings read through
 * getters.
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMsgItemEntity implements Serializable {
    private String title;
    private String content;
    private String sourceId;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
