/*
 * Plain entity for one row of CHAT_MESSAGE, with ten nullable fields that ChatMessageDao writes to
 * and reads from columns in a fixed order. Both static helpers work through the session's
 * ChatMessageDao, so a DaoSession from DaoMaster.newSession must exist before either is called.
 */
package me.belrora.yoc.support.db.models;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.List;

/** Entity mapped to table "CHAT_MESSAGE". */
public class ChatMessage {
    /**
     * Primary key: ChatMessageDao reads it as the row key, so saving a message whose id is already
     * stored replaces that row.
     */
    private String messageId;
    private Long timestamp;
    private String text;
    private String senderId;
    private String data;
    /**
     * Stored in the column STATE, not STATUS; see ChatMessageDao.Properties.Status.
     */
    private Integer status;
    /**
     * Boxed so a row can hold NULL; the DAO stores true as 1 and false as 0.
     */
    private Boolean isRead;
    private String extra;
    private Boolean dirty;
    private String conversationId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Boolean getDirty() {
        return dirty;
    }

    public void setDirty(Boolean dirty) {
        this.dirty = dirty;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Queries must start here, or from the DAO, so that they use the session's identity scope.
     */
    public static QueryBuilder<ChatMessage> queryBuilder(DaoSession daoSession) {
        return daoSession.getChatMessageDao().queryBuilder();
    }

    /**
     * Writes the whole list in one transaction, and a message whose id already has a row
     * overwrites it instead of failing.
     */
    public static void saveAll(DaoSession daoSession, List<ChatMessage> list) {
        daoSession.getChatMessageDao().insertOrReplaceInTx(list);
    }
}
