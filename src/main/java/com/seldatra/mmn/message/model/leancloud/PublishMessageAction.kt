/*
 * Pushes two events for each message onto the service's subjects: a conversation update, built
 * from this conversation and the current user's id, and then the message itself.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.im.v2.AVIMConversation
import com.seldatra.mmn.message.model.type.ChatMessageType
import com.seldatra.mmn.message.model.leancloud.MessageConversionsKt.toChatConversationType
import rx.functions.Action1

/**
 * 发布对话更新和消息更新事件
 */
internal class PublishMessageAction(private val conversation: AVIMConversation) : Action1<ChatMessageType> {

  override fun call(chatMessageType: ChatMessageType) {
    publish(chatMessageType)
  }

  private fun publish(chatMessageType: ChatMessageType) {
    // The conversation update goes out before the message, so its listeners see it first.
    getConversationUpdateSubject(LeanCloudChatService).onNext(toChatConversationType(conversation, getUserIdOf(LeanCloudChatService)))
    getMessageUpdateSubject(LeanCloudChatService).onNext(chatMessageType)
  }

}
