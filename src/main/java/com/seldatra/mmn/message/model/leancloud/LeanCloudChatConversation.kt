/*
 * Builds the app's conversation model from a LeanCloud conversation, reading its flags and member
 * lists from the JSON string in its "data" attribute. The constructor copies the plain fields,
 * then parses that JSON once for each flag. The viewer's userId only decides the mute flag. Cover,
 * latest message and unread count start blank.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.im.v2.AVIMConversation
import com.fasterxml.jackson.databind.ObjectMapper
import com.seldatra.mmn.message.model.type.ChatConversationType
import com.seldatra.mmn.message.model.type.ChatMessageType
import com.seldatra.mmn.message.model.type.letNotEmpty
import java.util.Date

class LeanCloudChatConversation(conversation: AVIMConversation, userId: String) :
    ChatConversationType {
    override var conversationId: String = ""
    override var createdAt: Date = Date()
    override var name: String = ""
    override var memberIds: String = ""
    override var shadowMemberIds: String = ""
    override var coverUrl: String = ""
    override var latestMessage: ChatMessageType? = null
    override var unreadCount: Int = 0
    override var extra: String = ""
    override var isGroupChat: Boolean = false
    override var isTeamChat: Boolean? = null
    override var isMuted: Boolean = false

    init {
        this.conversationId = conversation.conversationId
        this.name = conversation.name ?: ""
        this.coverUrl = ""
        this.latestMessage = null
        this.unreadCount = 0
        // Set before the parse helpers below run, because each of them reads the JSON from this
        // field. A missing attribute becomes an empty string.
        this.extra = conversation.getAttribute("data") as String? ?: ""
        this.isGroupChat = parseIsGroupChat(this.extra)
        this.createdAt = conversation.createdAt
        this.isTeamChat = parseIsTeamChat(this.extra)
        val (mids, smids) = parseMemberIds(conversation.members, this.extra)
        this.memberIds = mids
        this.shadowMemberIds = smids
        this.isMuted = parseIsMute(this.extra, userId)
    }

    // Conversations count as group chats unless the data says otherwise
    private fun parseIsGroupChat(data: String?): Boolean {
        return data?.letNotEmpty { ObjectMapper().readTree(it)["groupChat"]?.asBoolean() } ?: true
    }

    private fun parseIsTeamChat(data: String): Boolean {
        return data.letNotEmpty {
            // Only a "type" of exactly "company" marks a team chat; any other type, or none, gives
            // false.
            ObjectMapper().readTree(data)["type"]?.asText()?.let { type -> type == "company" }
        } ?: false
    }

    private fun parseMemberIds(members: List<String>, data: String): Pair<String, String> {
        val shadowMembers = try {
            // Any parse error or a missing key leaves the shadow list empty, so every member then
            // counts as real.
            ObjectMapper().readTree(data)["shadowMembers"]?.map { it.asText() } ?: emptyList()
        } catch (ignore: Throwable) {
            emptyList()
        }

        // Example: members [a, b, c] with shadowMembers [c] give memberIds "a,b" and
        // shadowMemberIds "c".
        val realMembers = members.filterNot { shadowMembers.contains(it) }

        return Pair(realMembers.joinToString(","), shadowMembers.joinToString(","))
    }

    private fun parseIsMute(data: String, userId: String): Boolean {
        return try {
            // Muted only when this user's id appears in mutedMembers; bad JSON or no list means
            // not muted.
            ObjectMapper().readTree(data)["mutedMembers"]?.any { it.asText() == userId } ?: false
        } catch (ignore: Throwable) {
            false
        }
    }
}
