/*
 * Registers the three chat DAO classes against one SQLiteDatabase under SCHEMA_VERSION. It builds
 * their configs once, and every DaoSession it creates gets its own copy of those configs.
 */
package me.belrora.yoc.support.db.models;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 7): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 7;

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatDraftDao.class);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(ChatConversationDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same key again answers the same cached
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
