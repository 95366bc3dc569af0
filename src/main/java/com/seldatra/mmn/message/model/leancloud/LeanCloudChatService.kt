/*
 * Connects this app's chat layer to the LeanCloud instant-messaging SDK and turns its callbacks
 * into RxJava streams. `setup` must run first to initialise the SDK and install the global message
 * and conversation handlers. `login` then derives the user id, creates the client and starts a
 * retrying connect. Incoming messages flow from `MessageHandler` into the shared subjects
 * (connection state, conversation update, unread, removed, message update), which callers observe
 * through the `observe*` methods. Request-style calls resolve a conversation by id and `flatMap`
 * into a per-conversation SDK call, and `binder` holds internal fetch subscriptions until
 * `disconnect` clears them.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.AVOSCloud
import com.avos.avoscloud.AVQuery
import com.avos.avoscloud.im.v2.AVIMClient
import com.avos.avoscloud.im.v2.AVIMClientEventHandler
import com.avos.avoscloud.im.v2.AVIMConversation
import com.avos.avoscloud.im.v2.AVIMConversationEventHandler
import com.avos.avoscloud.im.v2.AVIMConversationQuery
import com.avos.avoscloud.im.v2.AVIMException
import com.avos.avoscloud.im.v2.AVIMMessage
import com.avos.avoscloud.im.v2.AVIMMessageHandler
import com.avos.avoscloud.im.v2.AVIMMessageInterval
import com.avos.avoscloud.im.v2.AVIMMessageManager
import com.avos.avoscloud.im.v2.AVIMMessageQueryDirection
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.seldatra.mmn.message.model.type.ChatConversationType
import com.seldatra.mmn.message.model.type.ChatMessageType
import com.seldatra.mmn.message.model.type.ChatRemoteService
import com.seldatra.mmn.util.delayedRetry
import com.seldatra.mmn.util.retryWithDelay
import kotlin.properties.Delegates
import me.belrora.yoc.R
import me.belrora.yoc.app.model.Application
import me.belrora.yoc.app.ui.ResourceStrings
import me.belrora.yoc.support.util.md5
import me.belrora.yoc.support.util.rx.ObserveOf
import me.belrora.yoc.support.util.rx.applySchedulers
import me.belrora.yoc.support.util.rx.subscribeWith
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.lang.kotlin.observable
import rx.lang.kotlin.plusAssign
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

object LeanCloudChatService : ChatRemoteService {
    /**
     * Opens the logged-in client and reports success as `Unit` or fails with the SDK exception;
     * needs `login` to have set `client` first.
     */
    object OpenClientOnSubscribe : Single.OnSubscribe<Unit> {
        override fun call(subscriber: SingleSubscriber<in Unit>) {
            getClientOf(LeanCloudChatService).open(object : AVIMClientCallback() {
                override fun done(client: AVIMClient?, e: AVIMException?) {
                    if (e != null) {
                        subscriber.onError(e)
                    } else {
                        subscriber.onSuccess(Unit)
                    }
                }
            })
        }
    }

    /**
     * Mirror of `OpenClientOnSubscribe` for closing the client, with the same success and error
     * mapping.
     */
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

    /**
     * Besides publishing `Connected`, installs a fresh client event handler so later pause and
     * resume events keep updating the state subject.
     */
    object ConnectedAction : Action1<Unit?> {
        override fun call(t: Unit?) {
            getConnectionStateSubject(LeanCloudChatService).onNext(ChatRemoteService.ConnectionState.Connected)
            AVIMClient.setClientEventHandler(ClientEventHandler())
        }
    }

    object DisconnectedAction : Action1<Throwable> {
        override fun call(t: Throwable?) {
            getConnectionStateSubject(LeanCloudChatService).onNext(ChatRemoteService.ConnectionState.Disconnected)
        }
    }

    /**
     * Emits the user's conversations as one list, then completes; a null result without an error
     * completes with no emission.
     */
    object FetchConversationsFunc : (Subscriber<in List<ChatConversationType>>) -> Unit {
        override fun invoke(o: Subscriber<in List<ChatConversationType>>) {
            val query: AVIMConversationQuery = getClientOf(LeanCloudChatService).query
            // Caps the query at 300 conversations and bypasses the SDK cache so the list always
            // reflects the server.
            query.limit(300)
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
                        o.onCompleted()
                    } else {
                        o.onError(e)
                    }
                }
            })
        }
    }

    /**
     * Pushes each conversation the receiver yields into the conversation-update stream, converted
     * for the current user.
     */
    object ConversationEmitFunc : (ObserveOf<AVIMConversation>) -> Unit {
        override fun invoke(receiver: ObserveOf<AVIMConversation>) {
            receiver.onSuccess {
                val conversation = it.toChatConversationType(getUserIdOf(LeanCloudChatService))
                getConversationUpdateSubject(LeanCloudChatService).onNext(conversation)
            }
        }
    }

    /**
     * Publishes a sent message on both the success and error paths, so the conversation and
     * message streams update even when the conversation refresh fails.
     */
    class SendMessageFunc(
        private val messageType: ChatMessageType,
        private val unread: Boolean,
        private val conversation: AVIMConversation,
        private val avimMessage: AVIMMessage
    ) : (ObserveOf<AVIMConversation>) -> Unit {
        override fun invoke(receiver: ObserveOf<AVIMConversation>) {
            receiver.onSuccess {
                val conversation = it.toChatConversationType(getUserIdOf(LeanCloudChatService))
                // Stamps the conversation with the just-sent message so observers show it as the
                // latest one.
                conversation.latestMessage = messageType

                // `unread` decides which stream receives the conversation: the unread stream or
                // the plain update stream, never both.
                if (unread){
                    getUnreadConversationSubject(LeanCloudChatService).onNext(conversation)
                }else{
                    getConversationUpdateSubject(LeanCloudChatService).onNext(conversation)
                }

                getMessageUpdateSubject(LeanCloudChatService).onNext(avimMessage.toChatMessageType())
            }
            // On error the freshly fetched conversation is unavailable, so the constructor's
            // `conversation` is converted instead.
            receiver.onError {
                val conversation = conversation.toChatConversationType(getUserIdOf(LeanCloudChatService))
                conversation.latestMessage = messageType

                if (unread){
                    getUnreadConversationSubject(LeanCloudChatService).onNext(conversation)
                }else{
                    getConversationUpdateSubject(LeanCloudChatService).onNext(conversation)
                }

                getMessageUpdateSubject(LeanCloudChatService).onNext(avimMessage.toChatMessageType())
            }
        }
    }

    /**
     * Adapts `listMessagesIn` into a `Func1` so it can be used in `flatMap` over a conversation
     * stream.
     */
    class ConversationMessagesFunc(
        private val messageType: ChatMessageType,
        private val limit: Int
    ) : Func1<AVIMConversation, Observable<List<ChatMessageType>?>> {
        override fun call(conversation: AVIMConversation): Observable<List<ChatMessageType>?> {
            return listMessagesInOf(LeanCloudChatService, conversation, messageType, limit)
        }
    }


  /**
   * `notNull` delegates throw `IllegalStateException` if read before `login` assigns them, so
   * nothing that touches `userId` or `client` may run earlier.
   */
  internal var userId by Delegates.notNull<String>()
  private var token by Delegates.notNull<String>()
  internal var client by Delegates.notNull<AVIMClient>()
  /**
   * Adds or overwrites an `actualSender` field in a JSON object string. An empty input gives
   * `{"actualSender":"u1"}` for sender `u1`; `{"a":1}` gives `{"a":1,"actualSender":"u1"}`.
   */
  internal fun appendSenderId(jsonData: String, senderId: String): String =
      with(ObjectMapper()) {
        if (jsonData.isEmpty()) {
          val map = mapOf("actualSender" to senderId)
          writeValueAsString(map)
        } else {
          with(readTree(jsonData) as ObjectNode){
            put("actualSender", senderId)
            writeValueAsString(this)
          }
        }
      }

  /**
   * Must run before `login`: initialises the SDK with the app id and key from resources, then
   * registers the handlers that feed the subjects.
   */
  override fun setup() {
    val appId = ResourceStrings.string(R.string.hc_lc_app_id)
    val clientKey = ResourceStrings.string(R.string.hc_lc_client_key)

    AVOSCloud.initialize(Application.instance, appId, clientKey)
    AVIMMessageManager.registerDefaultMessageHandler(MessageHandler())
    AVIMMessageManager.setConversationEventHandler(ConversationHandler())
  }

  /**
   * Routes every incoming message either to membership handling or to the message and unread
   * streams.
   */
  class MessageHandler : AVIMMessageHandler() {
    override fun onMessage(message: AVIMMessage,conversation: AVIMConversation, client: AVIMClient) {
      super.onMessage(message, conversation, client)

      // System messages about membership changes refresh or remove the conversation instead of being shown
      SystemMessage(message.content).let {
        if(it.isValid){
          when(it.type){
            SystemMessage.Type.MEMBER_ADD, SystemMessage.Type.MEMBER_MUTE ->{
              // `members` holds md5 hashes, as does `userId`, so the comparison matches only when
              // the current user is affected.
              if(it.members.contains(userId)){
                // Refetches from the network so the emitted conversation carries the updated
                // membership.
                binder += getConversationFromNetwork(conversation.conversationId).subscribeWith { fetched ->
                  conversationUpdateSubject.onNext(fetched.toChatConversationType(userId))
                }
              }
            }
            SystemMessage.Type.MEMBER_REMOVE ->{
              if(it.members.contains(userId)){
                conversationRemovedSubject.onNext(conversation.toChatConversationType(userId))
              }
            }
            else -> notifyMessage(conversation, message, false)
          }
        }else{
          // Content without a `type` is treated as an ordinary chat message and may mark the
          // conversation unread; typed non-membership messages reach `notifyMessage` with
          // `isUnread` false.
          notifyMessage(conversation, message, true)
        }
      }
    }

    /**
     * Waits for a fresh copy of the conversation, then emits the message, the updated conversation
     * and, if needed, an unread notice in that order.
     */
    private fun notifyMessage(conversation: AVIMConversation, message: AVIMMessage, isUnread: Boolean) {
      val chatMessage = message.toChatMessageType()

      binder += getConversationFromNetwork(conversation.conversationId).subscribeWith { fetched ->
        messageUpdateSubject.onNext(chatMessage)
        conversationUpdateSubject.onNext(fetched.toChatConversationType(userId))
        // An unread notice needs all three: the caller flagged it unread, someone other than the
        // current user sent it, and the fetched conversation has the same id.
        if (isUnread && message.from != userId && conversation.conversationId == fetched.conversationId) {
          unreadConversationSubject.onNext(fetched.toChatConversationType(userId))
        }
      }
    }
  }

  /**
   * Maps SDK connection pause and resume events onto the shared connection-state subject.
   */
  class ClientEventHandler : AVIMClientEventHandler() {
    override fun onClientOffline(client: AVIMClient, status: Int) {
    }

    override fun onConnectionResume(client: AVIMClient) {
      connectionStateSubject.onNext(ChatRemoteService.ConnectionState.Connected)
    }

    override fun onConnectionPaused(client: AVIMClient) {
      connectionStateSubject.onNext(ChatRemoteService.ConnectionState.Disconnected)
    }

  }

  class ConversationHandler : AVIMConversationEventHandler() {
    override fun onKicked(client: AVIMClient, conversation: AVIMConversation, kickedBy: String) {
    }

    override fun onInvited(client: AVIMClient, conversation: AVIMConversation, invitedBy: String) {
    }

    override fun onMemberLeft(client: AVIMClient, conversation: AVIMConversation, members: MutableList<String>, kickedBy: String) {

    }

    override fun onMemberJoined(client: AVIMClient, conversation: AVIMConversation, members: MutableList<String>?, invitedBy: String) {

    }

  }

  /**
   * Hashes the email with md5 to form the client id, so the same email always maps to the same
   * chat identity.
   */
  override fun login(email: String, token: String) {
    userId = email.md5()
    this.token = token

    client = AVIMClient.getInstance(userId)
    connect()
  }

  /**
   * A `BehaviorSubject` seeded with `Disconnected`, so each new observer immediately receives the
   * latest state.
   */
  internal val connectionStateSubject: BehaviorSubject<ChatRemoteService.ConnectionState> = BehaviorSubject.create(ChatRemoteService.ConnectionState.Disconnected)
  /**
   * Installs the client event handler before opening, so pause and resume events during or after
   * the open are caught.
   */
  private fun connectOB(): Single<Unit> = Single.create<Unit> { o ->
    AVIMClient.setClientEventHandler(ClientEventHandler())
    client.open(object : AVIMClientCallback() {
      override fun done(avimClient: AVIMClient?, e: AVIMException?) {
        if (e != null) o.onError(e) else o.onSuccess(Unit)
      }
    })
  }
  private fun disconnectOB(): Single<Unit> = Single.create<Unit> { o ->
    client.close(object : AVIMClientCallback() {
      override fun done(avimClient: AVIMClient?, e: AVIMException?) {
        if (e != null) o.onError(e) else o.onSuccess(Unit)
      }
    })
  }
  /**
   * Publishes `Connecting` on subscribe, `Connected` on success and `Disconnected` on error around
   * a retrying open, with `delayedRetry` given a delay of 3.
   */
  override fun connect() {
    connectOB().delayedRetry(delay = 3)
        .doOnSubscribe { connectionStateSubject.onNext(ChatRemoteService.ConnectionState.Connecting) }
        .doOnSuccess { connectionStateSubject.onNext(ChatRemoteService.ConnectionState.Connected) }
        .doOnError { connectionStateSubject.onNext(ChatRemoteService.ConnectionState.Disconnected) }
        .subscribe()
  }


  /**
   * Clears `binder`, which unsubscribes pending internal fetches while leaving the composite
   * usable for later additions after a reconnect.
   */
  override fun disconnect() {
    disconnectOB().subscribe()
    binder.clear()
  }

  override fun observeConnectionStateOb(): Observable<ChatRemoteService.ConnectionState> = connectionStateSubject.asObservable()

  /**
   * Runs the conversation query through `applySchedulers` and wraps it in `retryWithDelay`.
   */
  override fun fetchChatListOb(): Observable<List<ChatConversationType>> = observable(FetchConversationsFunc).applySchedulers().retryWithDelay()


  private fun getConversation(conversationId: String): Observable<AVIMConversation> {
    // The conversation is queried from the server on subscription.
    return observable(GetConversationById(conversationId))
  }

  /**
   * Resolves the conversation by id and converts it for the current user.
   */
  override fun connectChatOb(chatId: String): Observable<ChatConversationType> =
      getConversation(chatId).map { it.toChatConversationType(userId) }

  /**
   * Creates a conversation with the given members and no name or attributes, emitting it once and
   * then completing.
   */
  override fun inviteToChatOb(userIds: List<String>): Observable<ChatConversationType> = observable<ChatConversationType> { o ->
    client.createConversation(userIds, null, null, object : AVIMConversationCreatedCallback() {
      override fun done(conversation: AVIMConversation?, e: AVIMException?) {
        if (e != null) o.onError(e) else { o.onNext(conversation!!.toChatConversationType(userId)); o.onCompleted() }
      }
    })
  }

  override fun leaveChatOb(chatId: String): Observable<Unit> =
      getConversation(chatId).flatMap { leaveFromOB(it) }


  /**
   * With a null `message` this loads the newest page; otherwise it loads the page that precedes
   * that message.
   */
  override fun fetchMessageListBeforeOb(chatId: String, message: ChatMessageType?, limit: Int): Observable<List<ChatMessageType>> =
      getConversation(chatId).flatMap { listMessagesIn(it, message, limit) }

  /**
   * Queries from `timestamp` (0 when null) with no upper bound, oldest first, returning at most
   * `limit` later messages.
   */
  override fun fetchMessageListAfterOb(chatId: String, timestamp: Long?, limit: Int): Observable<List<ChatMessageType>> =
      getConversation(chatId).flatMap { conversation -> Observable.create<List<ChatMessageType>> { o ->
        val after = AVIMMessageInterval(AVIMMessageInterval.createBound(null, timestamp ?: 0L, false), null)
        conversation.queryMessages(after, AVIMMessageQueryDirection.AVIMMessageQueryDirectionFromOldToNew, limit, ListMessagesOnSubscribe.ListMessagesCallback(o))
      } }


  /**
   * Observers receive removed conversations on the IO scheduler, not on the thread that emitted
   * them.
   */
  override fun observeChatRemoveOb(): Observable<ChatConversationType> = conversationRemovedSubject.asObservable().observeOn(Schedulers.io())



  internal fun sendMessageToOB(conversation: AVIMConversation, chatMessage: ChatMessageType): Observable<ChatMessageType> =
      observable(SendMessageLambda(chatMessage, conversation)).doOnNext(PublishMessageAction(conversation))

  /**
   * Membership system messages are filtered out after the query, so a page can hold fewer than
   * `limit` messages; a null list becomes empty.
   */
  internal fun listMessagesIn(conversation: AVIMConversation, beforeMessage: ChatMessageType?, limit: Int): Observable<List<ChatMessageType>> = Observable.create<List<ChatMessageType>> { o ->
    val callback = object : AVIMMessagesQueryCallback() {
      override fun done(messages: MutableList<AVIMMessage>?, e: AVIMException?) {
        if (e != null) {
          o.onError(e)
        } else {
          o.onNext(messages.orEmpty().filterNot { isSystemUpdateMessage(it) }.map { it.toChatMessageType() })
          o.onCompleted()
        }
      }
    }
    if (beforeMessage == null) {
      conversation.queryMessages(limit, callback)
    } else {
      // Anchors the page on both the message id and its timestamp in milliseconds.
      conversation.queryMessages(beforeMessage.messageId, beforeMessage.date.time, limit, callback)
    }
  }

  /**
   * Private, so only `MessageHandler` in this object can push removals.
   */
  private val conversationRemovedSubject = PublishSubject.create<ChatConversationType>()
  internal val conversationUpdateSubject = PublishSubject.create<ChatConversationType>()

  internal val messageUpdateSubject = PublishSubject.create<ChatMessageType>()

  override fun observeChatUpdateOb(): Observable<ChatConversationType> = conversationUpdateSubject.asObservable().observeOn(Schedulers.io())
  override fun observeMessageUpdateOb(): Observable<ChatMessageType> = messageUpdateSubject.asObservable().observeOn(Schedulers.io())

  override fun sendMessageOb(message: ChatMessageType): Observable<ChatMessageType> =
      getConversation(message.conversationId).flatMap { sendMessageToOB(it, message) }

  override fun markAsRead(chatId: String) {
  }


  /**
   * Fed by `notifyMessage` when another member sends an ordinary message, and by `SendMessageFunc`
   * when its `unread` flag is set.
   */
  internal val unreadConversationSubject = PublishSubject.create<ChatConversationType>()
  override fun observeUnreadConversation(): Observable<ChatConversationType> = unreadConversationSubject.asObservable().observeOn(Schedulers.io())

  /**
   * True only for the three membership types, the same set `MessageHandler` handles separately, so
   * history lists and live handling treat them alike.
   */
  internal fun isSystemUpdateMessage(message: AVIMMessage): Boolean = with(SystemMessage(message.content)) {
    type == SystemMessage.Type.MEMBER_ADD || type == SystemMessage.Type.MEMBER_MUTE || type == SystemMessage.Type.MEMBER_REMOVE
  }

  /**
   * Quits the conversation on the server, then emits a single `Unit` and completes.
   */
  internal fun leaveFromOB(conversation: AVIMConversation): Observable<Unit> = Observable.create<Unit> { o ->
    conversation.quit(object : AVIMConversationCallback() {
      override fun done(e: AVIMException?) {
        if (e != null) {
          o.onError(e)
        } else {
          o.onNext(Unit)
          o.onCompleted()
        }
      }
    })
  }
  /**
   * Fetches the conversation's current info from the server, not local state, and hands
   * `retryWithDelay` an argument of 3.
   */
  private fun getConversationFromNetwork(conversationId: String): Observable<AVIMConversation> =
      observable<AVIMConversation> { subscriber ->
        val conversation = client.getConversation(conversationId)
        conversation.fetchInfoInBackground(object : AVIMConversationCallback() {
          override fun done(e: AVIMException?) {
            if (e != null) {
              subscriber.onError(e)
            } else {
              subscriber.onNext(conversation)
              subscriber.onCompleted()
            }
          }
        })
      }.retryWithDelay(3)

  /**
   * Holds subscriptions started inside the handlers so `disconnect` can cancel them together.
   */
  private val binder = CompositeSubscription()

  /**
   * Parses message content as JSON and reads `type` plus `data.members`, hashing each member with
   * md5 to match `userId`.
   */
  class SystemMessage(val data: String) {
    var members: List<String> = emptyList()
    var type: String? = null

    val isValid: Boolean
      get() = !type.isNullOrEmpty()

    // `type` is read before `isValid` is checked, and members are parsed only when a type exists;
    // otherwise `members` stays empty.
    init {
      val root = ObjectMapper().readTree(data)
      type = root.get("type")?.asText()
      if (isValid) {
        root.get("data")?.get("members")?.let { node ->
          members = node.map { it.asText().md5() }
        }
      }
    }

    // The raw `type` strings that mark membership-change system messages.
    object Type {
      val MEMBER_ADD = "madded"
      val MEMBER_REMOVE = "mremoved"
      val MEMBER_MUTE = "mute"
    }
  }

}

private fun AVIMMessage.toChatMessageType() = MessageConversionsKt.toChatMessageType(this)
private fun AVIMConversation.toChatConversationType(userId: String) = MessageConversionsKt.toChatConversationType(this, userId)

/**
 * Top-level accessors let the nested callback objects reach the service's internal fields and
 * functions through one named entry point each.
 */
internal fun getClientOf(service: LeanCloudChatService) = service.client
internal fun getUserIdOf(service: LeanCloudChatService) = service.userId
internal fun getConnectionStateSubject(service: LeanCloudChatService) = service.connectionStateSubject
internal fun getConversationUpdateSubject(service: LeanCloudChatService) = service.conversationUpdateSubject
internal fun getUnreadConversationSubject(service: LeanCloudChatService) = service.unreadConversationSubject
internal fun getMessageUpdateSubject(service: LeanCloudChatService) = service.messageUpdateSubject
/**
 * Widens the element type to a nullable list to match `ConversationMessagesFunc`'s signature; the
 * values pass through unchanged.
 */
internal fun listMessagesInOf(service: LeanCloudChatService, conversation: AVIMConversation, message: ChatMessageType?, limit: Int): Observable<List<ChatMessageType>?> =
    service.listMessagesIn(conversation, message, limit).map { it }
internal fun leaveFromOBOf(service: LeanCloudChatService, conversation: AVIMConversation) = service.leaveFromOB(conversation)
internal fun sendMessageToOBOf(service: LeanCloudChatService, conversation: AVIMConversation, message: ChatMessageType) = service.sendMessageToOB(conversation, message)
internal fun isSystemUpdateMessageOf(service: LeanCloudChatService, message: AVIMMessage) = service.isSystemUpdateMessage(message)
internal fun appendSenderIdOf(service: LeanCloudChatService, jsonData: String, senderId: String) = service.appendSenderId(jsonData, senderId)
