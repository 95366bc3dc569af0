/*
 * Plain entity for one chat conversation row, read and written by ChatConversationDao. Every field
 * has a boxed type, so null stands for a NULL column and is left unbound on insert. conversationId
 * is the primary key, and save() relies on it to replace an existing row.
 */
package me.belrora.yoc.support.db.models;

import de.greenrobot.dao.query.QueryBuilder;


/** Entity mapped to table "CHAT_CONVERSATION". */
public class ChatConversation {
    /**
     * Primary key, so rows with the same id replace each other on save.
     */
    private String conversationId;
    private String name;
    private String coverUrl;
    private Integer unreadMessageCount;
    /**
     * The DAO stores Boolean fields as 1 or 0 and reads any non-zero value back as true.
     */
    private Boolean isGroupChat;
    private String extra;
    /**
     * Both timestamps are Long values that the DAO passes through unchanged.
     */
    private Long createTimestamp;
    private Long updateTimestamp;
    private String memberIds;
    private String shadowMemberIds;
    private Boolean isTeamChat;
    private Boolean isMuted;
    private String latestMessageId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public Boolean getIsGroupChat() {
        return isGroupChat;
    }

    public void setIsGroupChat(Boolean isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(Long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public Long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(Long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public String getShadowMemberIds() {
        return shadowMemberIds;
    }

    public void setShadowMemberIds(String shadowMemberIds) {
        this.shadowMemberIds = shadowMemberIds;
    }

    public Boolean getIsTeamChat() {
        return isTeamChat;
    }

    public void setIsTeamChat(Boolean isTeamChat) {
        this.isTeamChat = isTeamChat;
    }

    public Boolean getIsMuted() {
        return isMuted;
    }

    public void setIsMuted(Boolean isMuted) {
        this.isMuted = isMuted;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public static void save(DaoSession daoSession, ChatConversation chatConversation) {
        // insertOrReplace writes the whole entity. A row with the same conversationId is replaced,
        // so fields left null here become NULL in the stored row instead of keeping their old
        // values.
        daoSession.getChatConversationDao().insertOrReplace(chatConversation);
    }
}
