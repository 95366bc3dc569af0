/*
 * Adapts leaving a conversation into a Func1, so it can be passed where Rx expects one, returning
 * the Observable built by leaveFromOBOf for LeanCloudChatService.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.im.v2.AVIMConversation
import rx.Observable
import rx.functions.Func1

/**
 * 离开一个对话
 */
internal object LeaveConversationFunc : Func1<AVIMConversation, Observable<Unit>> {

  override fun call(conversation: AVIMConversation) = leave(conversation)

  private fun leave(conversation: AVIMConversation): Observable<Unit> {
    return leaveFromOBOf(LeanCloudChatService, conversation)
  }

}
