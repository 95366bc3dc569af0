/*
 * Describes one chat message: its ids, sender, time, text and two further strings, data and extra.
 */
package com.seldatra.mmn.message.model.type

import java.util.Date

interface ChatMessageType {
    var messageId: String
    var senderId: String
    var conversationId: String
    var date: Date
    var text: String
    var data: String
    var extra: String
}
