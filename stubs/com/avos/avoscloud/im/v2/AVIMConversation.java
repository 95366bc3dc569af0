// Stand-in for the IM SDK (LeanCloud): a client's copy of a conversation of the in-process IM service.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.AVIMMessageInterval.AVIMMessageIntervalBound;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongPredicate;

public class AVIMConversation {
    final AVIMClient client;
    final String conversationId;
    String name;
    List<String> members = new ArrayList<>();
    Map<String, Object> attributes = new HashMap<>();
    Date createdAt;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return name;
    }

    public List<String> getMembers() {
        return Collections.unmodifiableList(members);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    void copyFrom(AVIMConversation server) {
        synchronized (LocalIMService.class) {
            name = server.name;
            members = new ArrayList<>(server.members);
            attributes = new HashMap<>(server.attributes);
            createdAt = server.createdAt;
        }
    }

    public void fetchInfoInBackground(AVIMConversationCallback callback) {
        AVIMException e = LocalIMService.check(client, conversationId);
        if (e == null) copyFrom(LocalIMService.conversation(conversationId));
        callback.done(e);
    }

    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        AVIMException e = LocalIMService.check(client, conversationId);
        if (e != null) {
            callback.done(e);
            return;
        }
        AVIMMessage stored = LocalIMService.store(conversationId, client.clientId, message.getContent());
        message.from = stored.from;
        message.messageId = stored.messageId;
        message.timestamp = stored.timestamp;
        message.conversationId = conversationId;
        // The callback runs at once on the caller's thread, before the message reaches the other
        // members. LeanCloud's send calls back asynchronously after the server acknowledges the
        // message.
        callback.done(null);
        LocalIMService.deliver(stored);
    }

    public void quit(AVIMConversationCallback callback) {
        AVIMException e = LocalIMService.check(client, conversationId);
        if (e == null) {
            LocalIMService.removeMembers(conversationId, Collections.singletonList(client.clientId));
            copyFrom(LocalIMService.conversation(conversationId));
        }
        callback.done(e);
    }

    /** The newest {@code limit} messages, oldest first. */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        find(t -> true, true, limit, callback);
    }

    /** The newest {@code limit} messages sent before {@code timestamp}, oldest first. */
    public void queryMessages(String messageId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        // messageId is ignored here; only messages strictly older than timestamp are kept.
        // LeanCloud uses the id together with the timestamp to mark where the page of history
        // starts.
        find(t -> t < timestamp, true, limit, callback);
    }

    public void queryMessages(AVIMMessageInterval interval, AVIMMessageQueryDirection direction, int limit,
            AVIMMessagesQueryCallback callback) {
        boolean up = direction == AVIMMessageQueryDirection.AVIMMessageQueryDirectionFromOldToNew;
        find(t -> beyond(t, interval.startIntervalBound, up) && beyond(t, interval.endIntervalBound, !up), !up, limit, callback);
    }

    private static boolean beyond(long t, AVIMMessageIntervalBound bound, boolean after) {
        return bound == null || (bound.closed && t == bound.timestamp) || (after ? t > bound.timestamp : t < bound.timestamp);
    }

    private void find(LongPredicate keep, boolean newest, int limit, AVIMMessagesQueryCallback callback) {
        AVIMException e = LocalIMService.check(client, conversationId);
        callback.done(e == null ? LocalIMService.find(conversationId, keep, newest, limit) : null, e);
    }
}
