/*
 * Schema step whose IF NOT EXISTS makes it a no-op on a database that already has MESSAGE.
 */
package me.belrora.yoc.support.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.annotations.NotNull;

/** Upgrades schema version 3 to 4. It creates the MESSAGE table, its bodies referenced by BODY_ID. */
public final class EarlyMigrationThree extends Migration {
    @Override
    public int getOldVersion() {
        return 3;
    }

    @Override
    public int getNewVersion() {
        return 4;
    }

    @Override
    public void migrate(@NotNull SQLiteDatabase db) {
        // MESSAGE_ID is the key column. SOURCE_ID together with UID is how the notification
        // handler finds a row, and that handler sets SEEN to 1. No foreign key is declared, so
        // SQLite does not check BODY_ID against MESSAGE_BODY.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"MESSAGE\" (\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL , \"UID\" TEXT, \"TYPE\" INTEGER, \"FOLDER\" TEXT, \"SIZE\" INTEGER, \"STATE\" INTEGER, \"SUBJECT\" TEXT, \"EXTRACTED_SUBJECT\" TEXT, \"SNIPPET\" TEXT, \"TAG\" INTEGER, \"HAS_ATTACHMENTS\" INTEGER, \"SENDER_NAMES\" TEXT, \"ERROR_MESSAGE\" TEXT, \"SOURCE_ID\" TEXT, \"SENT_DATE\" INTEGER, \"SEEN\" INTEGER, \"IS_BELRORA_SENT\" INTEGER, \"MESSAGE_HTML_BODY_PROCESSED\" INTEGER, \"QUOTED_MESSAGE_ID\" TEXT, \"CONVERSATION_ID\" INTEGER, \"SENDER_EMAIL\" TEXT, \"BODY_ID\" INTEGER);");
    }
}
