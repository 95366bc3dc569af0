/*
 * Opening step of the account schema chain. IF NOT EXISTS lets it run without failing on a
 * database where CONTACT already exists.
 */
package me.belrora.yoc.support.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;

/** Upgrades schema version 1 to 2. It creates the CONTACT table. */
public final class EarlyMigrationOne extends Migration {
    @Override
    public int getOldVersion() {
        return 1;
    }

    @Override
    public int getNewVersion() {
        return 2;
    }

    @Override
    public void migrate(@NotNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"CONTACT\" (\"EMAIL\" TEXT, \"NAME\" TEXT);");
    }
}
