// Stand-in for the IM SDK (LeanCloud): the in-process IM service shared by every client of the process
// (conversations, messages, delivery to the default message handler, connection events).
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongPredicate;

public final class LocalIMService {
    static final Map<String, AVIMClient> clients = new ConcurrentHashMap<>();
    private static final Map<String, AVIMConversation> conversations = new LinkedHashMap<>();
    private static final Map<String, List<AVIMMessage>> messages = new LinkedHashMap<>();
    static volatile AVIMMessageHandler messageHandler;
    static volatile AVIMConversationEventHandler conversationHandler;
    static volatile AVIMClientEventHandler clientHandler;
    static volatile boolean online = true;
    private static long lastTimestamp;

    /** Posts a message of any content into a conversation as a server-side sender (e.g. a system message). */
    public static AVIMMessage post(String conversationId, String from, String content) {
        AVIMMessage stored = store(conversationId, from, content);
        deliver(stored);
        return stored;
    }

    public static synchronized void addMembers(String conversationId, List<String> clientIds) {
        LinkedHashSet<String> all = new LinkedHashSet<>(conversation(conversationId).members);
        all.addAll(clientIds);
        conversation(conversationId).members = new ArrayList<>(all);
    }

    public static synchronized void removeMembers(String conversationId, List<String> clientIds) {
        conversation(conversationId).members.removeAll(clientIds);
    }

    /** Network down: opens and calls fail, open clients get onConnectionPaused; up again: onConnectionResume. */
    public static void setOnline(boolean up) {
        online = up;
        for (AVIMClient client : clients.values()) {
            if (!client.open || clientHandler == null) continue;
            if (up) clientHandler.onConnectionResume(client);
            else clientHandler.onConnectionPaused(client);
        }
    }

    public static synchronized void reset() {
        clients.clear();
        conversations.clear();
        messages.clear();
        online = true;
    }

    static synchronized AVIMConversation conversation(String id) {
        return conversations.get(id);
    }

    static synchronized List<AVIMConversation> conversations() {
        return new ArrayList<>(conversations.values());
    }

    static AVIMException check(AVIMClient client) {
        return !online ? new AVIMException("network unavailable") : !client.open ? new AVIMException("client not open") : null;
    }

    static AVIMException check(AVIMClient client, String conversationId) {
        AVIMException e = check(client);
        return e == null && conversation(conversationId) == null ? new AVIMException("conversation not found") : e;
    }

    static synchronized AVIMConversation create(String creator, List<String> members, String name, Map<String, Object> attributes) {
        AVIMConversation c = new AVIMConversation(null, UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        LinkedHashSet<String> all = new LinkedHashSet<>(Collections.singletonList(creator));
        all.addAll(members);
        c.members = new ArrayList<>(all);
        c.name = name;
        if (attributes != null) c.attributes.putAll(attributes);
        c.createdAt = new Date();
        conversations.put(c.conversationId, c);
        return c;
    }

    static synchronized AVIMMessage store(String conversationId, String from, String content) {
        AVIMMessage m = new AVIMMessage();
        m.content = content;
        m.from = from;
        m.conversationId = conversationId;
        m.timestamp = lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        m.messageId = UUID.randomUUID().toString().replace("-", "");
        messages.computeIfAbsent(conversationId, k -> new ArrayList<>()).add(m);
        return m;
    }

    /** Hands the message to the default handler of every open client of the other members. */
    static void deliver(AVIMMessage stored) {
        for (String member : new ArrayList<>(conversation(stored.conversationId).members)) {
            AVIMClient client = clients.get(member);
            // A member whose client is closed or missing, or who is reached while the service is
            // offline, gets nothing, and nothing is kept for later. LeanCloud's service holds such
            // messages and hands them over when the client connects again.
            if (member.equals(stored.from) || client == null || !client.open || !online || messageHandler == null) continue;
            messageHandler.onMessage(received(stored), client.cached(conversation(stored.conversationId)), client);
        }
    }

    static synchronized List<AVIMMessage> find(String conversationId, LongPredicate keep, boolean newest, int limit) {
        List<AVIMMessage> all = new ArrayList<>();
        for (AVIMMessage m : messages.getOrDefault(conversationId, Collections.emptyList())) {
            if (keep.test(m.timestamp)) all.add(received(m));
        }
        return new ArrayList<>(newest ? all.subList(Math.max(0, all.size() - limit), all.size()) : all.subList(0, Math.min(limit, all.size())));
    }

    /** The message as a client gets it: JSON content of a text message becomes an AVIMTextMessage. */
    @SuppressWarnings("unchecked")
    private static AVIMMessage received(AVIMMessage stored) {
        AVIMMessage m = new AVIMMessage();
        try {
            Map<String, Object> json = new ObjectMapper().readValue(stored.content, Map.class);
            // Only content typed -1 is rebuilt as a text message. Any other typed content comes
            // back as a plain AVIMMessage holding the raw JSON, whereas LeanCloud builds the
            // registered typed message class.
            if (Integer.valueOf(-1).equals(json.get("_lctype"))) {
                AVIMTextMessage text = new AVIMTextMessage();
                text.setText((String) json.get("_lctext"));
                text.setAttrs((Map<String, Object>) json.getOrDefault("_lcattrs", new LinkedHashMap<>()));
                m = text;
            }
        } catch (Exception notJson) {
            // plain content
        }
        m.content = stored.content;
        m.from = stored.from;
        m.messageId = stored.messageId;
        m.conversationId = stored.conversationId;
        m.timestamp = stored.timestamp;
        return m;
    }
}
