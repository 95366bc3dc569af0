/*
 * Schema step that adds a DOCUMENT table holding only an id column. IF NOT EXISTS makes a repeat
 * run on a database that already has the table a no-op.
 */
package me.belrora.yoc.support.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;

/** Upgrades schema version 5 to 6. It creates the DOCUMENT table. */
public final class LateMigration extends Migration {
    @Override
    public int getOldVersion() {
        return 5;
    }

    @Override
    public int getNewVersion() {
        return 6;
    }

    @Override
    public void migrate(@NotNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"DOCUMENT\" (\"_ID\" INTEGER PRIMARY KEY);");
    }
}
