/*
 * Turns the conversation's quit call into an Observable source. Subscribing starts the quit. On
 * success the callback emits a single Unit and completes, and on failure it forwards the exception
 * to onError.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.im.v2.AVIMConversation
import com.avos.avoscloud.im.v2.AVIMException
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback
import rx.Observable
import rx.Subscriber

/**
 * 离开一个对话
 */
internal class LeaveOnSubscribe(private val conversation: AVIMConversation) : Observable.OnSubscribe<Unit> {

  override fun call(subscriber: Subscriber<in Unit>) {
    quit(subscriber)
  }

  private fun quit(subscriber: Subscriber<in Unit>) {
    // Nothing is cached, so each new subscription calls quit again.
    conversation.quit(LeaveCallback(subscriber))
  }

  /**
   * 用于处理离开对话的回调
   */
  class LeaveCallback(private val subscriber: Subscriber<in Unit>) : AVIMConversationCallback() {
    override fun done(exception: AVIMException?) {
      if (exception == null) {
        subscriber.onNext(Unit)
        subscriber.onCompleted()
      } else {
        subscriber.onError(exception)
      }
    }

  }

}
