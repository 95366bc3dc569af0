/*
 * Maps ChatDraft objects to CHAT_DRAFT rows. conversationId goes to parameter 1 and is read from
 * column offset; content goes to parameter 2 and is read from column offset + 1.
 */
package me.belrora.yoc.support.db.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "CHAT_DRAFT". */
public class ChatDraftDao extends AbstractDao<ChatDraft, String> {
    public static final String TABLENAME = "CHAT_DRAFT";

    public static class Properties {
        public final static Property ConversationId = new Property(0, String.class, "conversationId", true, "CONVERSATION_ID");
        /**
         * The content field is stored in a column named TEXT, not CONTENT, so raw SQL against this
         * table must use TEXT.
         */
        public final static Property Content = new Property(1, String.class, "content", false, "TEXT");
    }

    public ChatDraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatDraft entity) {
        // Cleared first so that a null content is written as NULL instead of the previous draft's
        // text.
        stmt.clearBindings();
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(1, conversationId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected ChatDraft readEntity(Cursor cursor, int offset) {
        ChatDraft entity = new ChatDraft();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ChatDraft entity, int offset) {
        entity.setConversationId(cursor.isNull(offset) ? null : cursor.getString(offset));
        // A NULL column gives null content, matching what bindValues leaves unbound.
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(ChatDraft entity, long rowId) {
        // The key comes from the entity itself, so the SQLite row id is not used.
        return entity.getConversationId();
    }

    @Override
    protected String getKey(ChatDraft entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getConversationId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
