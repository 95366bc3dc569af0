/*
 * Holds the three chat DAOs for one session, built from DaoMaster's config map. Each DAO gets its
 * own clone of the registered config, set to the requested identity scope, so each session keeps
 * its own entity cache. Each entity class is also registered against its DAO so that the session's
 * generic calls can find it.
 */
package me.belrora.yoc.support.db.models;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final ChatDraftDao chatDraftDao;
    private final ChatMessageDao chatMessageDao;
    private final ChatConversationDao chatConversationDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning before initIdentityScope matters: the map's configs belong to DaoMaster and are
        // reused by every later newSession call. Precondition: all three DAO classes are
        // registered there, or get answers null and this line throws.
        DaoConfig chatDraftDaoConfig = daoConfigMap.get(ChatDraftDao.class).clone();
        chatDraftDaoConfig.initIdentityScope(type);
        DaoConfig chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);
        DaoConfig chatConversationDaoConfig = daoConfigMap.get(ChatConversationDao.class).clone();
        chatConversationDaoConfig.initIdentityScope(type);
        chatDraftDao = new ChatDraftDao(chatDraftDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        chatConversationDao = new ChatConversationDao(chatConversationDaoConfig, this);
        // Registration lets the session's entity-based methods, such as insert(entity), pick the
        // right DAO from the entity's class.
        registerDao(ChatDraft.class, chatDraftDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(ChatConversation.class, chatConversationDao);
    }

    public ChatDraftDao getChatDraftDao() {
        return chatDraftDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ChatConversationDao getChatConversationDao() {
        return chatConversationDao;
    }
}
