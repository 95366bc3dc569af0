/*
 * Sends a ChatMessageType as a text message on the given conversation and reports the outcome to
 * an Rx subscriber. The text is copied as is. The data goes into the attributes under "data" after
 * appendSenderIdOf combines it with the sender id. On success the callback converts the sent
 * message back and emits it once before completing, and otherwise it forwards the exception.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.im.v2.AVIMConversation
import com.avos.avoscloud.im.v2.AVIMException
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage
import com.seldatra.mmn.message.model.type.ChatMessageType
import com.seldatra.mmn.message.model.leancloud.MessageConversionsKt.toChatMessageType
import rx.Subscriber

/**
 * 用于真实发送消息
 */
internal class SendMessageLambda(private val chatMessageType: ChatMessageType, private val conversation: AVIMConversation) : (Subscriber<in ChatMessageType>) -> Unit {

  override fun invoke(subscriber: Subscriber<in ChatMessageType>): Unit {
    sendMessage(subscriber)
  }

  private fun sendMessage(subscriber: Subscriber<in ChatMessageType>): Unit {
    val textMessage = AVIMTextMessage()
    textMessage.text = chatMessageType.text
    textMessage.attrs = mapOf("data" to appendSenderIdOf(LeanCloudChatService, chatMessageType.data, chatMessageType.senderId))
    // The same textMessage goes to the callback, so the emitted item is built from the message as
    // it was sent.
    conversation.sendMessage(textMessage, SendMessageCallback(subscriber, textMessage))
  }

  /**
   * 用于处理发送消息的回调
   */
  class SendMessageCallback(private val subscriber: Subscriber<in ChatMessageType>, private val textMessage: AVIMTextMessage) : AVIMConversationCallback() {
    override fun done(exception: AVIMException?) {
      if (exception == null) {
        subscriber.onNext(toChatMessageType(textMessage))
        subscriber.onCompleted()
      } else {
        subscriber.onError(exception)
      }
    }

  }

}
