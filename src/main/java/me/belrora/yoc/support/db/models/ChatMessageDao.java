/*
 * Maps ChatMessage to and from the CHAT_MESSAGE table for greenDAO's AbstractDao, with messageId
 * as a String key. Properties fixes each field's ordinal. bindValues binds each field at statement
 * index ordinal + 1, and readEntity reads it at cursor offset + ordinal, so all three must change
 * together. Null fields are left unbound on write and read back as null. Booleans are stored as 1
 * or 0. DaoSession creates each instance with a cloned DaoConfig.
 */
package me.belrora.yoc.support.db.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "CHAT_MESSAGE". */
public class ChatMessageDao extends AbstractDao<ChatMessage, String> {
    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * Each entry holds the ordinal, the Java type, the field name, whether it is the primary key,
     * and the column name; query conditions name columns through these. Status maps to the column
     * STATE.
     */
    public static class Properties {
        public final static Property MessageId = new Property(0, String.class, "messageId", true, "MESSAGE_ID");
        public final static Property Timestamp = new Property(1, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property SenderId = new Property(3, String.class, "senderId", false, "SENDER_ID");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATE");
        public final static Property IsRead = new Property(6, Boolean.class, "isRead", false, "IS_READ");
        public final static Property Extra = new Property(7, String.class, "extra", false, "EXTRA");
        public final static Property Dirty = new Property(8, Boolean.class, "dirty", false, "DIRTY");
        public final static Property ConversationId = new Property(9, String.class, "conversationId", false, "CONVERSATION_ID");
    }

    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        // The statement is reused for entity after entity, and null fields are skipped below, so
        // without this a NULL field would keep the previous entity's value.
        stmt.clearBindings();
        String messageId = entity.getMessageId();
        if (messageId != null) {
            // SQLite indexes start at 1, so ordinal 0 binds at index 1 and ordinal 9 at index 10.
            stmt.bindString(1, messageId);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(4, senderId);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // Example: true binds 1, false binds 0, and null leaves the slot unbound so the column
            // stores NULL.
            stmt.bindLong(7, isRead ? 1L : 0L);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(9, dirty ? 1L : 0L);
        }
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(10, conversationId);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is the first of them.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected ChatMessage readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the in-place overload, so both paths share
        // one column mapping.
        ChatMessage entity = new ChatMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        // With offset 0 the key is cursor column 0 and conversationId is column 9; a join that
        // puts other columns first passes a larger offset.
        entity.setMessageId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSenderId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Any nonzero stored value reads as true, and NULL stays null rather than becoming false.
        entity.setIsRead(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirty(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setConversationId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected String updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // The key is the app-given messageId, so SQLite's rowId is ignored and the entity is left
        // unchanged.
        return entity.getMessageId();
    }

    @Override
    protected String getKey(ChatMessage entity) {
        // Answers null for a null entity instead of throwing.
        return entity != null ? entity.getMessageId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to update existing rows of this entity.
        return true;
    }
}
