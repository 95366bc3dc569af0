/*
 * Upgrades the schema from version 6 to 7: creates three chat tables if they are absent, adds an
 * MD5 column to CONTACT and fills it from each row's EMAIL, then adds four columns to DOCUMENT.
 * The ALTER statements are built once in the constructor and exposed through getters. The CREATE
 * statements are assembled inside migrate. Within migrate the MD5 column is added before the
 * backfill loop, because the loop writes into that column.
 */
package me.belrora.yoc.support.db.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import me.belrora.yoc.support.db.DbHashUtils;
import me.belrora.yoc.support.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public final class ChatAndDocumentMigration extends Migration {
    private final int oldVersion;
    private final int newVersion;
    @NotNull
    private final String addContactMd5Sql;
    @NotNull
    private final String addDocumentUrlSql;
    @NotNull
    private final String addDocumentMimeTypeSql;
    @NotNull
    private final String addDocumentCTypeSql;
    @NotNull
    private final String addDocumentExtraSql;

    /**
     * Fixes the version pair at 6 to 7. MigrationRunner compares these numbers with the database
     * version to decide whether this step joins the upgrade chain.
     */
    public ChatAndDocumentMigration() {
        this.oldVersion = 6;
        this.newVersion = 7;
        this.addContactMd5Sql = "ALTER TABLE CONTACT ADD COLUMN MD5 TEXT;";
        this.addDocumentUrlSql = "ALTER TABLE DOCUMENT ADD COLUMN URL TEXT;";
        this.addDocumentMimeTypeSql = "ALTER TABLE DOCUMENT ADD COLUMN MIME_TYPE TEXT;";
        this.addDocumentCTypeSql = "ALTER TABLE DOCUMENT ADD COLUMN C_TYPE INTEGER;";
        this.addDocumentExtraSql = "ALTER TABLE DOCUMENT ADD COLUMN EXTRA TEXT;";
    }

    @Override
    public int getOldVersion() {
        return this.oldVersion;
    }

    @Override
    public int getNewVersion() {
        return this.newVersion;
    }

    @NotNull
    public final String getAddContactMd5Sql() {
        return this.addContactMd5Sql;
    }

    @NotNull
    public final String getAddDocumentUrlSql() {
        return this.addDocumentUrlSql;
    }

    @NotNull
    public final String getAddDocumentMimeTypeSql() {
        return this.addDocumentMimeTypeSql;
    }

    @NotNull
    public final String getAddDocumentCTypeSql() {
        return this.addDocumentCTypeSql;
    }

    @NotNull
    public final String getAddDocumentExtraSql() {
        return this.addDocumentExtraSql;
    }

    @Override
    public void migrate(@NotNull SQLiteDatabase db) {
        // IF NOT EXISTS lets each of the three CREATE statements run without error on a database
        // that already has the table. Each table is keyed by a text id that must be non-null.
        String createTableConversationSql = "CREATE TABLE " + "IF NOT EXISTS " + '\"' + "CHAT_CONVERSATION" + "\" (" + '\"' + "CONVERSATION_ID" + "\" TEXT PRIMARY KEY NOT NULL ," + '\"' + "NAME" + "\" TEXT," + '\"' + "COVER_URL" + "\" TEXT," + '\"' + "UNREAD_MESSAGE_COUNT" + "\" INTEGER," + '\"' + "IS_GROUP_CHAT" + "\" INTEGER," + '\"' + "EXTRA" + "\" TEXT," + '\"' + "CREATE_TIMESTAMP" + "\" INTEGER," + '\"' + "UPDATE_TIMESTAMP" + "\" INTEGER," + '\"' + "MEMBER_IDS" + "\" TEXT," + '\"' + "SHADOW_MEMBER_IDS" + "\" TEXT," + '\"' + "IS_TEAM_CHAT" + "\" INTEGER," + '\"' + "IS_MUTED" + "\" INTEGER," + '\"' + "LATEST_MESSAGE_ID" + "\" TEXT);";
        db.execSQL(createTableConversationSql);
        String createTableMessageSql = "CREATE TABLE " + "IF NOT EXISTS " + '\"' + "CHAT_MESSAGE" + "\" (" + '\"' + "MESSAGE_ID" + "\" TEXT PRIMARY KEY NOT NULL ," + '\"' + "TIMESTAMP" + "\" INTEGER," + '\"' + "TEXT" + "\" TEXT," + '\"' + "SENDER_ID" + "\" TEXT," + '\"' + "DATA" + "\" TEXT," + '\"' + "STATE" + "\" INTEGER," + '\"' + "IS_READ" + "\" INTEGER," + '\"' + "EXTRA" + "\" TEXT," + '\"' + "DIRTY" + "\" INTEGER," + '\"' + "CONVERSATION_ID" + "\" TEXT);";
        db.execSQL(createTableMessageSql);
        String createTableDraftSql = "CREATE TABLE " + "IF NOT EXISTS " + '\"' + "CHAT_DRAFT" + "\" (" + '\"' + "CONVERSATION_ID" + "\" TEXT PRIMARY KEY NOT NULL ," + '\"' + "TEXT" + "\" TEXT);";
        db.execSQL(createTableDraftSql);
        db.execSQL(this.addContactMd5Sql);
        // Reads every contact row. If several rows share one EMAIL, each of them triggers the same
        // update, so they are all rewritten with the same hash.
        Cursor cursor = db.rawQuery("SELECT EMAIL FROM CONTACT", null);

        // Fill the new MD5 column from each contact's e-mail
        while (cursor.moveToNext()) {
            String email = cursor.getString(0);
            // The single-entry map becomes a ContentValues that sets MD5 to the hash of the
            // address. The update then targets every row whose EMAIL equals that address.
            ContentValues cv = DbHashUtils.toContentValues(MapsKt.mapOf(TuplesKt.to("MD5", StringUtils.md5(email))));
            db.update("CONTACT", cv, "EMAIL = ?", new String[]{email});
        }

        cursor.close();
        // The DOCUMENT columns are added after the contact backfill. None of the ALTER statements
        // gives a default, so existing rows start with NULL in all four.
        db.execSQL(this.addDocumentUrlSql);
        db.execSQL(this.addDocumentMimeTypeSql);
        db.execSQL(this.addDocumentCTypeSql);
        db.execSQL(this.addDocumentExtraSql);
    }
}
