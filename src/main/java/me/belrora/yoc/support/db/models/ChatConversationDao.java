/*
 * Maps ChatConversation objects to and from rows of CHAT_CONVERSATION for greenDAO. Properties
 * fixes the column order: ordinal n is bound as statement parameter n + 1 and read from cursor
 * column offset + n, so bindValues, readEntity and Properties must change together. The String
 * conversationId is the key for every lookup, update and delete.
 */
package me.belrora.yoc.support.db.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "CHAT_CONVERSATION". */
public class ChatConversationDao extends AbstractDao<ChatConversation, String> {
    public static final String TABLENAME = "CHAT_CONVERSATION";

    /**
     * Each Property gives an ordinal, Java type, field name, primary-key flag and column name, and
     * only ConversationId is the key. Queries built by greenDAO use these column names.
     */
    public static class Properties {
        public final static Property ConversationId = new Property(0, String.class, "conversationId", true, "CONVERSATION_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CoverUrl = new Property(2, String.class, "coverUrl", false, "COVER_URL");
        public final static Property UnreadMessageCount = new Property(3, Integer.class, "unreadMessageCount", false, "UNREAD_MESSAGE_COUNT");
        public final static Property IsGroupChat = new Property(4, Boolean.class, "isGroupChat", false, "IS_GROUP_CHAT");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
        public final static Property CreateTimestamp = new Property(6, Long.class, "createTimestamp", false, "CREATE_TIMESTAMP");
        public final static Property UpdateTimestamp = new Property(7, Long.class, "updateTimestamp", false, "UPDATE_TIMESTAMP");
        public final static Property MemberIds = new Property(8, String.class, "memberIds", false, "MEMBER_IDS");
        public final static Property ShadowMemberIds = new Property(9, String.class, "shadowMemberIds", false, "SHADOW_MEMBER_IDS");
        public final static Property IsTeamChat = new Property(10, Boolean.class, "isTeamChat", false, "IS_TEAM_CHAT");
        public final static Property IsMuted = new Property(11, Boolean.class, "isMuted", false, "IS_MUTED");
        public final static Property LatestMessageId = new Property(12, String.class, "latestMessageId", false, "LATEST_MESSAGE_ID");
    }

    public ChatConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatConversation entity) {
        // The statement is reused, so clearing it matters. A null field is simply not bound, and
        // without the clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(1, conversationId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }
        Integer unreadMessageCount = entity.getUnreadMessageCount();
        if (unreadMessageCount != null) {
            stmt.bindLong(4, unreadMessageCount);
        }
        Boolean isGroupChat = entity.getIsGroupChat();
        if (isGroupChat != null) {
            // Booleans are bound as 1 or 0. For example, isGroupChat true binds 1 at parameter 5.
            stmt.bindLong(5, isGroupChat ? 1L : 0L);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
        Long createTimestamp = entity.getCreateTimestamp();
        if (createTimestamp != null) {
            stmt.bindLong(7, createTimestamp);
        }
        Long updateTimestamp = entity.getUpdateTimestamp();
        if (updateTimestamp != null) {
            stmt.bindLong(8, updateTimestamp);
        }
        String memberIds = entity.getMemberIds();
        if (memberIds != null) {
            stmt.bindString(9, memberIds);
        }
        String shadowMemberIds = entity.getShadowMemberIds();
        if (shadowMemberIds != null) {
            stmt.bindString(10, shadowMemberIds);
        }
        Boolean isTeamChat = entity.getIsTeamChat();
        if (isTeamChat != null) {
            stmt.bindLong(11, isTeamChat ? 1L : 0L);
        }
        Boolean isMuted = entity.getIsMuted();
        if (isMuted != null) {
            stmt.bindLong(12, isMuted ? 1L : 0L);
        }
        String latestMessageId = entity.getLatestMessageId();
        if (latestMessageId != null) {
            stmt.bindString(13, latestMessageId);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, at offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected ChatConversation readEntity(Cursor cursor, int offset) {
        ChatConversation entity = new ChatConversation();
        // Creates an empty entity and fills it through the three-argument overload, so both
        // overloads share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ChatConversation entity, int offset) {
        // offset lets the entity start partway through a row. Each field reads column offset plus
        // its ordinal, and a NULL column gives null rather than 0 or false.
        entity.setConversationId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnreadMessageCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // Any non-zero stored value reads as true, so a bound 1 comes back as true and 0 as false.
        entity.setIsGroupChat(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUpdateTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMemberIds(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShadowMemberIds(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsTeamChat(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsMuted(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setLatestMessageId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected String updateKeyAfterInsert(ChatConversation entity, long rowId) {
        // The key is a string set on the entity, so the SQLite row id from the insert is ignored
        // and the existing conversationId is returned.
        return entity.getConversationId();
    }

    @Override
    protected String getKey(ChatConversation entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getConversationId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this entity in place.
        return true;
    }
}
