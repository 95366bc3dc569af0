/*
 * Turns a conversation received from the remote chat service into a ChatConversation row of the
 * account's database. Each save builds a fresh entity, copies the fields across one by one, writes
 * it through the DaoSession given at construction and hands the same object back, which is what
 * ChatConversationService emits. A property added to ChatConversationType is not stored until it
 * is copied here too.
 */
package com.seldatra.mmn.message.model.store;

import com.seldatra.mmn.message.model.type.ChatConversationType;
import com.seldatra.mmn.message.model.type.ChatMessageType;

import org.jetbrains.annotations.NotNull;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.support.db.models.ChatConversation;
import me.belrora.yoc.support.db.models.DaoSession;

/**
 * 会话仓库: the account's conversations in its database.
 */
public final class ChatConversationStore {
    @NotNull
    private final Account account;
    @NotNull
    private final DaoSession daoSession;

    public ChatConversationStore(@NotNull Account account, @NotNull DaoSession daoSession) {
        this.account = account;
        this.daoSession = daoSession;
    }

    /**
     * Stores the conversation, replacing any row with the same id, and returns the stored entity.
     */
    @NotNull
    public final ChatConversation saveConversation(@NotNull ChatConversationType conversation) {
        ChatConversation entity = new ChatConversation();
        entity.setConversationId(conversation.getConversationId());
        entity.setName(conversation.getName());
        entity.setCoverUrl(conversation.getCoverUrl());
        entity.setUnreadMessageCount(conversation.getUnreadCount());
        entity.setIsGroupChat(conversation.isGroupChat());
        entity.setExtra(conversation.getExtra());
        // getTime gives milliseconds since the epoch, so both timestamps are stored as such longs,
        // and both are taken from createdAt.
        entity.setCreateTimestamp(conversation.getCreatedAt().getTime());
        entity.setUpdateTimestamp(conversation.getCreatedAt().getTime());
        entity.setMemberIds(conversation.getMemberIds());
        entity.setShadowMemberIds(conversation.getShadowMemberIds());
        entity.setIsTeamChat(conversation.isTeamChat());
        entity.setIsMuted(conversation.isMuted());
        // Only the latest message may be absent; with none, a null id is stored instead of
        // failing. Only the message's id is kept, not the message itself.
        ChatMessageType latestMessage = conversation.getLatestMessage();
        entity.setLatestMessageId(latestMessage != null ? latestMessage.getMessageId() : null);
        // Saving goes through the static ChatConversation.save with the session passed in, so the
        // store needs no other handle on the database.
        ChatConversation.save(daoSession, entity);
        return entity;
    }
}
