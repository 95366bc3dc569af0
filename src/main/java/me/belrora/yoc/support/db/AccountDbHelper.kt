/*
 * Opens and caches one SQLite database per account, with the file named after the account id.
 * open() builds or reuses an OpenHelper, whose onCreate and onUpgrade hand the schema work to the
 * migration runner. getDaoSession() wraps the opened database in a cached greenDAO session.
 * needsLaunchScreen() reads a file's version directly, without going through the helper.
 */
package me.belrora.yoc.support.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import me.belrora.yoc.account.model.Account
import me.belrora.yoc.app.model.Application
import me.belrora.yoc.support.db.migrations.MigrationFactoryKt
import me.belrora.yoc.support.db.migrations.MigrationsListener
import me.belrora.yoc.support.db.models.DaoMaster
import me.belrora.yoc.support.db.models.DaoSession

/** The account databases: one file per account, at schema version [VERSION]. */
object AccountDbHelper {
    const val VERSION = DaoMaster.SCHEMA_VERSION
    // Keyed by file path, so a new app instance (new data directory) opens its own files.
    private val helpers = HashMap<String, OpenHelper>()
    private val sessions = HashMap<String, DaoSession>()

    /**
     * For example, account id 7 gives "7.db" inside the app's database directory.
     */
    private fun dbName(account: Account) = "${account.id}.db"

    private fun dbFile(account: Account) = Application.getInstance().getDatabasePath(dbName(account))

    /** Opens (creating or upgrading) the account's database; upgrade progress goes to [listener]. */
    @Synchronized
    fun open(account: Account, listener: MigrationsListener?): SQLiteDatabase {
        val helper = helpers.getOrPut(dbFile(account).path) { OpenHelper(Application.getInstance(), dbName(account)) }
        // Set on every call, so the listener passed by whichever call first triggers the upgrade
        // gets the progress. getDaoSession always passes null.
        helper.listener = listener
        // Reading writableDatabase is what runs onCreate or onUpgrade when they are needed.
        return helper.writableDatabase
    }

    @Synchronized
    fun getDaoSession(account: Account): DaoSession =
        sessions.getOrPut(dbFile(account).path) { DaoMaster(open(account, null)).newSession() }

    /** True when the account's database exists at an older schema version, so migrations are pending. */
    fun needsLaunchScreen(account: Account): Boolean {
        val file = dbFile(account)
        if (!file.exists()) return false
        // Opened read-only and outside the cached helpers, so checking the version never triggers
        // onCreate or onUpgrade.
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        try {
            // For example, with VERSION 6: version 4 gives true, while 6 and 0 both give false.
            return db.version in 1 until VERSION
        } finally {
            db.close()
        }
    }

    private class OpenHelper(context: Context, name: String) : SQLiteOpenHelper(context, name, null, VERSION) {
        var listener: MigrationsListener? = null

        // A new database gets the current schema by running every step from version 1 on it.
        override fun onCreate(db: SQLiteDatabase) = MigrationFactoryKt.createMigrations().onUpgrade(db, 1, VERSION)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            val runner = MigrationFactoryKt.createMigrations()
            runner.setListener(listener)
            runner.onUpgrade(db, oldVersion, newVersion)
        }
    }
}
