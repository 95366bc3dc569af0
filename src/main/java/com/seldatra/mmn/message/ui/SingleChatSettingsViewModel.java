/*
 * Wraps a chat-conversation service for the single-chat settings screen, turning an add-members
 * request into creation of a new conversation, delivered as an RxJava Observable.
 */
package com.seldatra.mmn.message.ui;

import com.seldatra.mmn.message.model.ChatConversationService;
import java.util.List;
import me.belrora.yoc.support.db.models.ChatConversation;
import org.jetbrains.annotations.NotNull;
import rx.Observable;

public final class SingleChatSettingsViewModel {
    @NotNull
    private final ChatConversationService service;
    @NotNull
    public final ChatConversationService getService() {
        return this.service;
    }

    public SingleChatSettingsViewModel(@NotNull ChatConversationService service) {
        super();
        this.service = service;
    }
    /**
     * Rather than extending a current chat, this asks the service for a new conversation built
     * only from the given member list.
     */
    @NotNull
    public final Observable<ChatConversation> addChatMembers(@NotNull List<String> members) {
        return this.service.newConversation(members);
    }
}
