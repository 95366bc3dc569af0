/*
 * Loads one page of a conversation's message history for an Rx subscriber. With no anchor message
 * it asks for the newest limit messages, and with one it queries from that message's id and
 * timestamp. The callback drops system update messages, converts the rest to ChatMessageType and
 * emits them as a single list before completing.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.im.v2.AVIMConversation
import com.avos.avoscloud.im.v2.AVIMException
import com.avos.avoscloud.im.v2.AVIMMessage
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback
import com.seldatra.mmn.message.model.type.ChatMessageType
import com.seldatra.mmn.message.model.leancloud.MessageConversionsKt.toChatMessageType
import rx.Observable
import rx.Subscriber

/**
 * 获取一个对话的消息历史列表
 */
internal class ListMessagesOnSubscribe(private val chatMessageType: ChatMessageType?, private val conversation: AVIMConversation, private val limit: Int) : Observable.OnSubscribe<List<ChatMessageType>> {

  override fun call(subscriber: Subscriber<in List<ChatMessageType>>) {
    queryMessages(subscriber)
  }

  private fun queryMessages(subscriber: Subscriber<in List<ChatMessageType>>) {
    val callback = ListMessagesCallback(subscriber)
    // A null anchor means the first page, and a non-null one pages onward from a message already
    // shown.
    if (chatMessageType == null) {
      conversation.queryMessages(limit, callback)
    } else {
      conversation.queryMessages(chatMessageType.messageId, chatMessageType.date.time, limit, callback)
    }
  }

  /**
   * 用于处理获取消息历史的回调
   */
  class ListMessagesCallback(private val subscriber: Subscriber<in List<ChatMessageType>>) : AVIMMessagesQueryCallback() {
    override fun done(messageList: List<AVIMMessage>?, e: AVIMException?) {
      if (e == null) {
        // A null list completes without onNext, while an empty list is still emitted as an empty
        // list.
        if (messageList != null) {
          // Filtering runs before conversion, so the list can be shorter than limit: for example,
          // 20 returned with 2 system updates gives 18.
          subscriber.onNext(messageList.filterNot { message ->
            isSystemUpdateMessageOf(LeanCloudChatService, message)
          }.map { message ->
            toChatMessageType(message)
          })
        }
        subscriber.onCompleted()
      } else {
        subscriber.onError(e)
      }
    }

  }

}
