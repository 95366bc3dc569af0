package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.AVQuery
import com.avos.avoscloud.im.v2.AVIMClient
import com.avos.avoscloud.im.v2.AVIMConversation
import com.avos.avoscloud.im.v2.AVIMConversationQuery
import com.avos.avoscloud.im.v2.AVIMException
import com.avos.avoscloud.im.v2.AVIMMessage
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback
import com.seldatra.mmn.message.model.type.ChatConversationType
import com.seldatra.mmn.message.model.type.ChatMessageType
import com.seldatra.mmn.message.model.type.ChatRemoteService
import me.belrora.yoc.support.util.rx.ObserveOf
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1

internal object LeanCloudChatService {
    object OpenClientOnSubscribe : Single.OnSubscribe<Unit> {
        override fun call(subscriber: SingleSubscriber<in Unit>) {
            // The client and the subjects are all looked up by passing this object itself.
            getClientOf(LeanCloudChatService).open(object : AVIMClientCallback() {
                override fun done(client: AVIMClient?, e: AVIMException?) {
                    // An open failure goes to onError, which drives DisconnectedAction when it is
                    // wired as the error callback.
                    if (e != null) {
                        subscriber.onError(e)
                    } else {
                        subscriber.onSuccess(Unit)
                    }
                }
            })
        }
    }

    object CloseClientOnSubscribe : Single.OnSubscribe<Unit> {
        override fun call(subscriber: SingleSubscriber<in Unit>) {
            getClientOf(LeanCloudChatService).close(object : AVIMClientCallback() {
                override fun done(client: AVIMClient?, e: AVIMException?) {
                    if (e == null) {
                        subscriber.onSuccess(Unit)
                    } else {
                        subscriber.onError(e)
                    }
                }
            })
        }
    }

    object ConnectingAction : Action0 {
        override fun call() {
            getConnectionStateSubject(LeanCloudChatService).onNext(ChatRemoteService.ConnectionState.Connecting)
        }
    }

    object ConnectedAction : Action1<Unit?> {
        override fun call(t: Unit?) {
            getConnectionStateSubject(LeanCloudChatService).onNext(ChatRemoteService.ConnectionState.Connected)
            // The event handler is installed only after a successful open. Each new connection
            // replaces it with a fresh instance.
            AVIMClient.setClientEventHandler(ClientEventHandler())
        }
    }

    object DisconnectedAction : Action1<Throwable> {
        /**
         * Every error maps to Disconnected, whatever the throwable is.
         */
        override fun call(t: Throwable?) {
            getConnectionStateSubject(LeanCloudChatService).onNext(ChatRemoteService.ConnectionState.Disconnected)
        }
    }

    object FetchConversationsFunc : (Subscriber<in List<ChatConversationType>>) -> Unit {
        override fun invoke(o: Subscriber<in List<ChatConversationType>>) {
            val query: AVIMConversationQuery = getClientOf(LeanCloudChatService).query
            // Only the first 300 conversations are fetched. Any beyond that never reach
            // subscribers.
            query.limit(300)
            // NETWORK_ONLY skips the local cache, so a failed network call surfaces as onError
            // rather than stale data.
            query.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ONLY)
            query.findInBackground(object : AVIMConversationQueryCallback() {
                override fun done(result: List<AVIMConversation>?, e: AVIMException?) {
                    if (e == null) {
                        result?.also {
                            val conversations: List<ChatConversationType> = it.map { conversation ->
                                conversation.toChatConversationType(getUserIdOf(LeanCloudChatService))
                            }
                            o.onNext(conversations)
                        }
                        // This runs even when the result list is null, so a null result completes
                        // the stream without emitting anything.
                        o.onCompleted()
                    } else {
                        o.onError(e)
                    }
                }
            })
        }
    }

    object ConversationEmitFunc : (ObserveOf<AVIMConversation>) -> Unit {
        override fun invoke(receiver: ObserveOf<AVIMConversation>) {
            receiver.onSuccess {
                val conversation = it.toChatConversationType(getUserIdOf(LeanCloudChatService))
                getConversationUpdateSubject(LeanCloudChatService).onNext(conversation)
            }
        }
    }

    class SendMessageFunc(
        private val messageType: ChatMessageType,
        private val unread: Boolean,
        private val conversation: AVIMConversation,
        private val avimMessage: AVIMMessage
    ) : (ObserveOf<AVIMConversation>) -> Unit {
        override fun invoke(receiver: ObserveOf<AVIMConversation>) {
            receiver.onSuccess {
                val conversation = it.toChatConversationType(getUserIdOf(LeanCloudChatService))
                conversation.setLastMessage(messageType)

                // A conversation goes to exactly one subject, the unread one or the update one,
                // and never both.
                if (unread){
                    getUnreadConversationSubject(LeanCloudChatService).onNext(conversation)
                }else{
                    getConversationUpdateSubject(LeanCloudChatService).onNext(conversation)
                }

                // The message update is emitted after the conversation update, on both the success
                // and the error path.
                getMessageUpdateSubject(LeanCloudChatService).onNext(avimMessage.toChatMessageType())
            }
            // If the conversation can't be resolved, the conversation given to the constructor is
            // used instead, so subscribers still see the sent message.
            receiver.onError {
                val conversation = conversation.toChatConversationType(getUserIdOf(LeanCloudChatService))
                conversation.setLastMessage(messageType)

                if (unread){
                    getUnreadConversationSubject(LeanCloudChatService).onNext(conversation)
                }else{
                    getConversationUpdateSubject(LeanCloudChatService).onNext(conversation)
                }

                getMessageUpdateSubject(LeanCloudChatService).onNext(avimMessage.toChatMessageType())
            }
        }
    }

    class ConversationMessagesFunc(
        private val messageType: ChatMessageType,
        private val limit: Int
    ) : Func1<AVIMConversation, Observable<List<ChatMessageType>?>> {
        override fun call(conversation: AVIMConversation): Observable<List<ChatMessageType>?> {
            return listMessagesInOf(LeanCloudChatService, conversation, messageType, limit)
        }
    }

}
