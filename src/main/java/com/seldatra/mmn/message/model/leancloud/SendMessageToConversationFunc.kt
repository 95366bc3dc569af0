/*
 * Wraps sending one message as a Func1 from a conversation to the observable of that send, the
 * shape flatMap takes, so a stream of conversations can all be sent the same message; the service
 * passed along is always LeanCloudChatService.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.im.v2.AVIMConversation
import com.seldatra.mmn.message.model.type.ChatMessageType
import rx.Observable
import rx.functions.Func1

/**
 * 将消息发送到给定的对话
 */
internal class SendMessageToConversationFunc(private val chatMessageType: ChatMessageType) : Func1<AVIMConversation, Observable<ChatMessageType>> {

  /**
   * Each conversation goes, with the message fixed at construction, to sendMessageToOBOf.
   */
  override fun call(conversation: AVIMConversation) = sendMessage(conversation)

  private fun sendMessage(conversation: AVIMConversation): Observable<ChatMessageType> {
    return sendMessageToOBOf(LeanCloudChatService, conversation, chatMessageType)
  }

}
