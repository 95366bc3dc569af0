/*
 * Declares what the app needs from a remote chat service: setup, login and connection control, and
 * Observable calls to list, open, create and leave conversations, page through messages, send them
 * and watch for changes. Application calls setup at start and login once an account is current,
 * and ChatConversationService creates conversations through inviteToChatOb.
 */
package com.seldatra.mmn.message.model.type

import rx.Observable

interface ChatRemoteService {
    enum class ConnectionState { Disconnected, Connecting, Connected }

    fun setup()
    fun login(email: String, token: String)
    fun connect()
    fun disconnect()
    fun observeConnectionStateOb(): Observable<ConnectionState>
    fun fetchChatListOb(): Observable<List<ChatConversationType>>
    fun connectChatOb(chatId: String): Observable<ChatConversationType>
    fun inviteToChatOb(userIds: List<String>): Observable<ChatConversationType>
    fun leaveChatOb(chatId: String): Observable<Unit>
    fun fetchMessageListBeforeOb(chatId: String, message: ChatMessageType?, limit: Int): Observable<List<ChatMessageType>>
    fun fetchMessageListAfterOb(chatId: String, timestamp: Long?, limit: Int): Observable<List<ChatMessageType>>
    fun observeChatRemoveOb(): Observable<ChatConversationType>
    fun observeChatUpdateOb(): Observable<ChatConversationType>
    fun observeMessageUpdateOb(): Observable<ChatMessageType>
    fun sendMessageOb(message: ChatMessageType): Observable<ChatMessageType>
    fun markAsRead(chatId: String)
    fun observeUnreadConversation(): Observable<ChatConversationType>
}
