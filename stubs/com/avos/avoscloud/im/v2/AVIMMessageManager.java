// Stand-in for the IM SDK (LeanCloud): installs the process-wide message and conversation handlers.
package com.avos.avoscloud.im.v2;

public class AVIMMessageManager {
    public static void registerDefaultMessageHandler(AVIMMessageHandler handler) {
        LocalIMService.messageHandler = handler;
    }

    public static void setConversationEventHandler(AVIMConversationEventHandler handler) {
        LocalIMService.conversationHandler = handler;
    }
}
