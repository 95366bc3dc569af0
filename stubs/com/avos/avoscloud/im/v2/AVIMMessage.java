// Stand-in for the IM SDK (LeanCloud): a message; sender, id, time and conversation are set when it is sent.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    protected String content = "";
    String from, messageId, conversationId;
    long timestamp;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
