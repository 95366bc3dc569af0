/*
 * Schema step between the CONTACT and MESSAGE steps. IF NOT EXISTS makes it harmless when
 * MESSAGE_BODY is already there, and each body is kept as BLOB in both HTML and plain form.
 */
package me.belrora.yoc.support.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;

/** Upgrades schema version 2 to 3. It creates the MESSAGE_BODY table holding the message bodies. */
public final class EarlyMigrationTwo extends Migration {
    @Override
    public int getOldVersion() {
        return 2;
    }

    @Override
    public int getNewVersion() {
        return 3;
    }

    @Override
    public void migrate(@NotNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"MESSAGE_BODY\" (\"_ID\" INTEGER PRIMARY KEY, \"MESSAGE_HTML_BODY\" BLOB, \"MESSAGE_PLAIN_BODY\" BLOB);");
    }
}
