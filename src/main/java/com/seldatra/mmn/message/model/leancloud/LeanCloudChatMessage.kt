/*
 * Builds the app's message model from a LeanCloud message, choosing the JSON payload and text by
 * message kind and then resolving the sender. Extra always starts empty.
 */
package com.seldatra.mmn.message.model.leancloud

import com.avos.avoscloud.im.v2.AVIMMessage
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage
import com.fasterxml.jackson.databind.ObjectMapper
import com.seldatra.mmn.message.model.type.ChatMessageType
import java.util.Date

class LeanCloudChatMessage(message: AVIMMessage) :
    ChatMessageType {
    override var messageId: String = ""
    override var senderId: String = ""
    override var conversationId: String = ""
    override var date: Date = Date()
    override var text: String = ""
    override var data: String = ""
    override var extra: String = ""

    init {
        this.messageId = message.messageId
        this.conversationId = message.conversationId
        this.date = Date(message.timestamp)
        when (message) {
            is AVIMTextMessage -> {
                // Text messages keep their JSON in the "data" attribute and their display text
                // apart. Other kinds use their whole content as the JSON and have no text.
                this.data = message.attrs?.get("data") as? String ?: ""
                this.text = message.text
            }
            else -> {
                this.data = message.content
                this.text = ""
            }
        }
        this.senderId = parseSenderIdFromJson(this.data, message.from)
        this.extra = ""
    }

    private fun parseSenderIdFromJson(jsonString: String, defaultId: String) =
        if (jsonString.isNotEmpty()) {
            // A payload with actualSender "u2" reports u2 even when the message came from u1.
            // Empty data or no such key keeps the from id.
            ObjectMapper().readTree(jsonString)["actualSender"]?.asText() ?: defaultId
        } else {
            defaultId
        }
}
