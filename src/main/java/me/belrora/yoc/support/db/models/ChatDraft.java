/*
 * Entity holding one draft per conversation, keyed by conversationId. Its static helpers all go
 * through the session's ChatDraftDao.
 */
package me.belrora.yoc.support.db.models;

import de.greenrobot.dao.query.QueryBuilder;

/** Entity mapped to table "CHAT_DRAFT". */
public class ChatDraft {
    private String conversationId;
    private String content;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static QueryBuilder<ChatDraft> queryBuilder(DaoSession daoSession) {
        return daoSession.getChatDraftDao().queryBuilder();
    }

    public static void save(DaoSession daoSession, ChatDraft draft) {
        // Replaces any draft with the same conversationId, so each conversation holds at most one
        // draft.
        daoSession.getChatDraftDao().insertOrReplace(draft);
    }

    public static void delete(DaoSession daoSession, ChatDraft draft) {
        // The DAO finds the row to delete by the draft's conversationId.
        daoSession.getChatDraftDao().delete(draft);
    }
}
