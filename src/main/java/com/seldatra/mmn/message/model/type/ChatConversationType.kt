/*
 * Describes a conversation as the remote chat service delivers it; ChatConversationStore copies
 * each property into a database row.
 */
package com.seldatra.mmn.message.model.type

import java.util.Date

interface ChatConversationType {
    var conversationId: String
    var createdAt: Date
    var name: String
    var memberIds: String
    var shadowMemberIds: String
    var coverUrl: String
    var latestMessage: ChatMessageType?
    var unreadCount: Int
    var extra: String
    var isGroupChat: Boolean
    var isTeamChat: Boolean?
    var isMuted: Boolean
}
