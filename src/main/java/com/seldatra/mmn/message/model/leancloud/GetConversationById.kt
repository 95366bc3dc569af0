/*
 * Looks up one conversation by its object id and hands it to an Rx subscriber. invoke builds a
 * query on the chat service's client, and the nested callback emits the first match and then
 * completes. An empty or null result completes with no item, so "not found" is not an error, while
 * a query exception goes to onError.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.AVQuery
import com.avos.avoscloud.im.v2.AVIMConversation
import com.avos.avoscloud.im.v2.AVIMException
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback
import rx.Subscriber

/**
 * 根据对话 id 获取对话实例
 */
internal class GetConversationById(private val objectId: String) : (Subscriber<in AVIMConversation>) -> Unit {

  override fun invoke(subscriber: Subscriber<in AVIMConversation>) {
    queryConversation(subscriber)
  }

  private fun queryConversation(subscriber: Subscriber<in AVIMConversation>) {
    val query = getClientOf(LeanCloudChatService).query
    // NETWORK_ONLY skips any cached result, so the lookup always asks the server.
    query.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ONLY)
    query.limit(1)
    query.whereEqualTo("objectId", objectId)
    query.findInBackground(ConversationQueryCallback(subscriber))
  }

  /**
   * 用于处理查询的回调
   */
  class ConversationQueryCallback(private val subscriber: Subscriber<in AVIMConversation>) : AVIMConversationQueryCallback() {
    override fun done(conversations: List<AVIMConversation>?, exception: AVIMException?) {
      if (exception == null) {
        if (conversations != null && conversations.size > 0) {
          subscriber.onNext(conversations.first())
        }
        // Completion still follows the emitted conversation, so the stream carries at most one
        // item.
        subscriber.onCompleted()
      } else {
        subscriber.onError(exception)
      }
    }
  }

}
