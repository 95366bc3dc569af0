package com.seldatra.mmn.message.model.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.seldatra.mmn.message.model.type.ChatConversationType;
import com.seldatra.mmn.message.model.type.ChatMessageType;

import org.jetbrains.annotations.NotNull;

/**
 * 将 LeanCloud 相关实体类型转换为应用中的消息及会话实体类型
 */
public final class MessageConversionsKt {
  /**
   * 将 LeanCloud 消息实体 {@link AVIMMessage} 转换为消息实体 {@link ChatMessageType}
   */
  @NotNull
  public static final ChatMessageType toChatMessageType(@NotNull AVIMMessage receiver) {
    // Each call builds a new wrapper, so two calls on the same message yield distinct objects.
    return new LeanCloudChatMessage(receiver);
  }

  /**
   * 将 LeanCloud 会话实体 {@link com.avos.avoscloud.im.v2.AVIMConversation} 转换为
   * 会话实体 {@link ChatConversationType}
   */
  @NotNull
  public static final ChatConversationType toChatConversationType(@NotNull AVIMConversation receiver,
      @NotNull String userId) {
    // The userId travels with the conversation into a newly built wrapper on every call.
    return new LeanCloudChatConversation(receiver, userId);
  }
}
