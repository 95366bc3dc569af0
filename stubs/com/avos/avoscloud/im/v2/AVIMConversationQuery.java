// Stand-in for the IM SDK (LeanCloud): query over the conversations the client is a member of.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AVIMConversationQuery {
    private final AVIMClient client;
    private final Map<String, Object> where = new HashMap<>();
    private int limit = 10;
    AVQuery.CachePolicy policy = AVQuery.CachePolicy.NETWORK_ONLY;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    public AVIMConversationQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVIMConversationQuery whereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    public void setQueryPolicy(AVQuery.CachePolicy policy) {
        // The policy is kept, but nothing reads it, and findInBackground always reads the
        // in-process service. A LeanCloud query can answer from its local cache, depending on this
        // policy.
        this.policy = policy;
    }

    public void findInBackground(AVIMConversationQueryCallback callback) {
        AVIMException e = LocalIMService.check(client);
        List<AVIMConversation> found = e == null ? new ArrayList<>() : null;
        if (e == null) {
            for (AVIMConversation server : LocalIMService.conversations()) {
                if (found.size() < limit && server.members.contains(client.clientId) && matches(server)) found.add(client.cached(server));
            }
        }
        callback.done(found, e);
    }

    private boolean matches(AVIMConversation server) {
        for (Map.Entry<String, Object> w : where.entrySet()) {
            Object value = "objectId".equals(w.getKey()) ? server.conversationId : server.attributes.get(w.getKey());
            if (!Objects.equals(value, w.getValue())) return false;
        }
        return true;
    }
}
