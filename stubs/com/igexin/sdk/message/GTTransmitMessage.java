/** Stand-in for Getui's GTTransmitMessage (not served by any registry): a pass-through message and its payload. */
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

    private final String taskId;
    private final String messageId;
    private final byte[] payload;

    public GTTransmitMessage(String appid, String pkgName, String clientId, String taskId, String messageId, byte[] payload) {
        super(appid, pkgName, clientId);
        this.taskId = taskId;
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
