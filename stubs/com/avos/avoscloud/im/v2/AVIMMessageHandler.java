// Stand-in for the IM SDK (LeanCloud): receives the messages delivered to a client.
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler {
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
