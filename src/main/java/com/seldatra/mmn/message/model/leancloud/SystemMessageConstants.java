/*
 * Holds the sender id that identifies system messages.
 */
package com.seldatra.mmn.message.model.leancloud;

public final class SystemMessageConstants {
  /**
   * 系统消息的 sender id
   */
  private static final String SYSTEM_MESSAGE_SENDER_ID = "c8ac9428bb6a73979c25e3c0ddef53d8";
}
