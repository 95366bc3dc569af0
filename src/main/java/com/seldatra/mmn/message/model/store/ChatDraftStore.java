/*
 * Stores each conversation's unsent draft message in the greenDAO database, one draft per
 * conversation id. The constructor loads all stored drafts into an in-memory map keyed by
 * conversation id. Lookups, saves and deletes go straight to the database through the session and
 * do not read or update that map. The create-if-missing lookup returns a new draft that is not
 * stored until it is passed to saveDraft.
 */
package com.seldatra.mmn.message.model.store;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import de.greenrobot.dao.query.WhereCondition;

import me.belrora.yoc.support.db.models.ChatDraft;
import me.belrora.yoc.support.db.models.ChatDraftDao;
import me.belrora.yoc.support.db.models.DaoSession;

/**
 * 会话草稿仓库.
 */
public final class ChatDraftStore {
    /**
     * Cache filled by loadDrafts and emptied by clearDrafts; no other method here reads it.
     */
    private final Map<String, ChatDraft> drafts;

    @NotNull
    private final DaoSession daoSession;

    @NotNull
    public final DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 载入所有会话的草稿至缓存
     */
    public final void loadDrafts() {
        Iterator<ChatDraft> iterator = ChatDraft.queryBuilder(daoSession).list()
                .iterator();
        // If two stored drafts share a conversation id, put keeps the one the query returns last.
        while (iterator.hasNext()) {
            ChatDraft draft = iterator.next();
            String conversationId = draft.getConversationId();
            // These checks throw if the database returned a null id or row rather than storing a
            // null key.
            Intrinsics.checkExpressionValueIsNotNull(conversationId, "it.conversationId");
            Intrinsics.checkExpressionValueIsNotNull(draft, "it");
            drafts.put(conversationId, draft);
        }
    }

    public final void clearDrafts() {
        // Empties only the cache; drafts in the database are left as they are.
        drafts.clear();
    }

    /**
     * 查找指定会话的草稿消息.
     *
     * @param conversationId 会话的 ID
     * @return 草稿消息, 如果没有找到则返回 null
     */
    @Nullable
    public final ChatDraft findDraft(@NotNull String conversationId) {
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        // Queries the database rather than the cache, so results match what is stored even after
        // clearDrafts; with several matching rows only the first is returned.
        return CollectionsKt.firstOrNull(ChatDraft.queryBuilder(daoSession)
                .where(ChatDraftDao.Properties.ConversationId.eq(conversationId), new WhereCondition[0]).list());
    }

    @NotNull
    public final ChatDraft findDraftAndCreateIfNotExist(
            @NotNull String conversationId) {
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        ChatDraft draft = findDraft(conversationId);
        // A new draft starts with empty content and stays only in memory until saveDraft is
        // called.
        if (draft == null) {
            draft = new ChatDraft();
            draft.setConversationId(conversationId);
            draft.setContent("");
        }

        return draft;
    }

    /**
     * 保存当前针对指定会话的草稿
     */
    public final void saveDraft(@NotNull ChatDraft draft) {
        Intrinsics.checkParameterIsNotNull(draft, "draft");
        ChatDraft.save(daoSession, draft);
    }

    /**
     * 移除对应草稿
     */
    public final void removeDraft(@NotNull ChatDraft draft) {
        Intrinsics.checkParameterIsNotNull(draft, "draft");
        ChatDraft.delete(daoSession, draft);
    }

    public ChatDraftStore(@NotNull DaoSession daoSession) {
        Intrinsics.checkParameterIsNotNull(daoSession, "daoSession");
        this.daoSession = daoSession;
        this.drafts = new HashMap();
        // Runs last so the session and map are set before the query reads them.
        loadDrafts();
    }
}
