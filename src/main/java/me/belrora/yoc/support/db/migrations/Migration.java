/*
 * Base for one schema step. Each subclass declares the version pair it bridges and the SQL that
 * performs the step.
 */
package me.belrora.yoc.support.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;

/** One schema step from getOldVersion() to getNewVersion(). */
public abstract class Migration {
    public abstract int getOldVersion();

    public abstract int getNewVersion();

    public abstract void migrate(@NotNull SQLiteDatabase db);
}
