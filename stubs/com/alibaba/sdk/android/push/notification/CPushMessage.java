package com.alibaba.sdk.android.push.notification;

/**
 * Plain stand-in for the Aliyun push SDK's message (a push that shows no notification), not the
 * real SDK. See PushServiceFactory for how a test delivers one.
 */
public class CPushMessage {
    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
