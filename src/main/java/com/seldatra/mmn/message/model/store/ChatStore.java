/*
 * Gives one account's chat data access through a database session. The conversation store is built
 * lazily from the account and session on the first getConversationStore call and then reused. A
 * separate method rewrites stored messages in bulk, changing every row whose Status is 1 to Status
 * 2 and saving them back in one call. That method uses the session passed to it, not the one held
 * by the store.
 */
package com.seldatra.mmn.message.model.store;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import de.greenrobot.dao.query.WhereCondition;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.support.db.models.ChatMessage;
import me.belrora.yoc.support.db.models.ChatMessageDao;
import me.belrora.yoc.support.db.models.DaoSession;

public final class ChatStore {
    /**
     * Kotlin reflection metadata for the lazily delegated conversationStore property.
     */
    private static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatStore.class), "conversationStore",
                    "getConversationStore()Lcom/seldatra/mmn/message/model/store/ChatConversationStore;"))};

    @NotNull
    private final DaoSession daoSession;
    @NotNull
    private final Account account;

    /**
     * Produces the conversation store at most once; Kotlin's default lazy mode guards the first
     * creation with a lock.
     */
    private final Lazy conversationStore$delegate;


    @NotNull
    public final DaoSession getDaoSession() {
        return this.daoSession;
    }

    /**
     * 将所有发送中的消息状态改为发送失败
     */
    public final void setSendingMessageToFailed(@NotNull DaoSession daoSession) {
        // Uses the session argument, so it can run against a session other than the one this store
        // holds.
        List<ChatMessage> messages = ChatMessage.queryBuilder(daoSession).where(ChatMessageDao.Properties.Status.eq(1), new WhereCondition[0]).list();
        Iterator<ChatMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            ChatMessage message = iterator.next();
            message.setStatus(Integer.valueOf(2));
        }

        // All changed rows are saved together after the loop; an empty result still reaches this
        // call with an empty list.
        ChatMessage.saveAll(daoSession, messages);
    }

    @NotNull
    public final ChatConversationStore getConversationStore() {
        // The first call runs ConversationStoreProvider.create; later calls return that same
        // instance.
        return (ChatConversationStore)this.conversationStore$delegate.getValue();
    }

    public ChatStore(@NotNull Account account, @NotNull DaoSession daoSession) {
        this.account = account;
        this.daoSession = daoSession;
        // create reads the account and session through the getters, which is fine because both
        // fields are assigned above and creation waits until first access.
        class ConversationStoreProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return create();
            }

            @NotNull
            public final ChatConversationStore create() {
                return new ChatConversationStore(getAccount(), getDaoSession());
            }

            ConversationStoreProvider() {
                super(0);
            }
        }
        ConversationStoreProvider conversationStoreProvider = new ConversationStoreProvider();
        this.conversationStore$delegate = LazyKt.lazy(conversationStoreProvider);
    }

    @NotNull
    public final Account getAccount() {
        return this.account;
    }
}
