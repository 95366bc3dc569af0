/*
 * Creates chat conversations in two steps: the remote chat service invites the members, then every
 * conversation it emits is written by the conversation store, and the stored entity is passed on.
 * Both collaborators come in through the constructor, and no other state is kept.
 */
package com.seldatra.mmn.message.model;

import com.seldatra.mmn.message.model.store.ChatConversationStore;
import com.seldatra.mmn.message.model.type.ChatRemoteService;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import me.belrora.yoc.support.db.models.ChatConversation;

import rx.Observable;

public final class ChatConversationService {
    @NotNull
    private final ChatRemoteService remoteService;
    @NotNull
    private final ChatConversationStore conversationStore;

    public ChatConversationService(@NotNull ChatRemoteService remoteService, @NotNull ChatConversationStore conversationStore) {
        this.remoteService = remoteService;
        this.conversationStore = conversationStore;
    }

    /**
     * Creates a conversation with the members on the chat server, stores it and emits the stored one.
     */
    @NotNull
    public final Observable<ChatConversation> newConversation(@NotNull List<String> members) {
        // The save runs inside map, once per emitted conversation and on the thread the remote
        // observable emits on; an exception from it ends the stream as onError.
        return remoteService.inviteToChatOb(members).map(conversationStore::saveConversation);
    }
}
