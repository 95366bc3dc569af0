// Stand-in for the IM SDK (LeanCloud): a client (one per client id) of the in-process IM service.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AVIMClient {
    final String clientId;
    volatile boolean open;
    private final Map<String, AVIMConversation> cache = new ConcurrentHashMap<>();

    AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static AVIMClient getInstance(String clientId) {
        return LocalIMService.clients.computeIfAbsent(clientId, AVIMClient::new);
    }

    public static void setClientEventHandler(AVIMClientEventHandler handler) {
        LocalIMService.clientHandler = handler;
    }

    public String getClientId() {
        return clientId;
    }

    public void open(AVIMClientCallback callback) {
        // This open calls back at once on the caller's thread and fails only while LocalIMService
        // is offline. LeanCloud's client connects over the network and calls back asynchronously.
        open = LocalIMService.online;
        callback.done(this, open ? null : new AVIMException("network unavailable"));
    }

    public void close(AVIMClientCallback callback) {
        open = false;
        callback.done(this, null);
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    /** The locally known conversation; one never fetched holds only its id. */
    public AVIMConversation getConversation(String conversationId) {
        return cache.computeIfAbsent(conversationId, id -> new AVIMConversation(this, id));
    }

    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
            AVIMConversationCreatedCallback callback) {
        AVIMException e = LocalIMService.check(this);
        callback.done(e == null ? cached(LocalIMService.create(clientId, members, name, attributes)) : null, e);
    }

    AVIMConversation cached(AVIMConversation server) {
        AVIMConversation conversation = getConversation(server.conversationId);
        conversation.copyFrom(server);
        return conversation;
    }
}
