/*
 * Upgrades the schema from version 4 to 5 by moving message bodies out of the database into files
 * in the account directory. migrate renames MESSAGE to OLD_MESSAGE, creates a fresh MESSAGE table
 * with two body-path columns, and copies every other column across. moveBody then joins
 * OLD_MESSAGE to MESSAGE_BODY, writes each body to a file and stores the file name in the new row.
 * OLD_MESSAGE and MESSAGE_BODY are dropped only after that, because moveBody reads from both.
 */
package me.belrora.yoc.support.db.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.UUID;

import kotlin.text.Charsets;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.support.util.StorageUtils;

import org.jetbrains.annotations.NotNull;

public final class MessageBodyToFileMigration extends Migration {
    @NotNull
    private final String renameMessageToOldSql = "ALTER TABLE MESSAGE RENAME TO OLD_MESSAGE;";
    /**
     * The new table replaces inline bodies with MESSAGE_HTML_BODY_PATH and
     * MESSAGE_PLAIN_BODY_PATH. The copy statement leaves both columns NULL, and moveBody fills
     * them in.
     */
    @NotNull
    private final String createMessageTableSql = "CREATE TABLE \"MESSAGE\" (\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL , \"UID\" TEXT, \"TYPE\" INTEGER, \"FOLDER\" TEXT, \"SIZE\" INTEGER, \"STATE\" INTEGER, \"SUBJECT\" TEXT, \"EXTRACTED_SUBJECT\" TEXT, \"SNIPPET\" TEXT, \"MESSAGE_HTML_BODY_PATH\" TEXT, \"MESSAGE_PLAIN_BODY_PATH\" TEXT, \"TAG\" INTEGER, \"HAS_ATTACHMENTS\" INTEGER, \"SENDER_NAMES\" TEXT, \"ERROR_MESSAGE\" TEXT, \"SOURCE_ID\" TEXT, \"SENT_DATE\" INTEGER, \"SEEN\" INTEGER, \"IS_BELRORA_SENT\" INTEGER, \"MESSAGE_HTML_BODY_PROCESSED\" INTEGER, \"QUOTED_MESSAGE_ID\" TEXT, \"CONVERSATION_ID\" INTEGER, \"SENDER_EMAIL\" TEXT);";
    /**
     * Columns are listed explicitly on both sides so the two path columns, which do not exist in
     * OLD_MESSAGE, are left out. The two lists must stay in the same order, because values are
     * matched by position.
     */
    @NotNull
    private final String copyOldMessageToMessageSql = "INSERT INTO \"MESSAGE\" (\"MESSAGE_ID\", \"UID\", \"TYPE\", \"FOLDER\", \"SIZE\", \"STATE\", \"SUBJECT\", \"EXTRACTED_SUBJECT\", \"SNIPPET\", \"TAG\", \"HAS_ATTACHMENTS\", \"SENDER_NAMES\", \"ERROR_MESSAGE\", \"SOURCE_ID\", \"SENT_DATE\", \"SEEN\", \"IS_BELRORA_SENT\", \"MESSAGE_HTML_BODY_PROCESSED\", \"QUOTED_MESSAGE_ID\", \"CONVERSATION_ID\", \"SENDER_EMAIL\") SELECT \"MESSAGE_ID\", \"UID\", \"TYPE\", \"FOLDER\", \"SIZE\", \"STATE\", \"SUBJECT\", \"EXTRACTED_SUBJECT\", \"SNIPPET\", \"TAG\", \"HAS_ATTACHMENTS\", \"SENDER_NAMES\", \"ERROR_MESSAGE\", \"SOURCE_ID\", \"SENT_DATE\", \"SEEN\", \"IS_BELRORA_SENT\", \"MESSAGE_HTML_BODY_PROCESSED\", \"QUOTED_MESSAGE_ID\", \"CONVERSATION_ID\", \"SENDER_EMAIL\" FROM \"OLD_MESSAGE\";";
    @NotNull
    private final String dropOldMessageSql = "DROP TABLE IF EXISTS OLD_MESSAGE;";
    @NotNull
    private final String dropMessageBodySql = "DROP TABLE IF EXISTS MESSAGE_BODY;";
    /**
     * Joins on BODY_ID=_ID. Messages with no matching MESSAGE_BODY row are not returned, so their
     * path columns stay NULL.
     */
    @NotNull
    private final String queryMessageBodySql = "SELECT \"MESSAGE_ID\", \"MESSAGE_HTML_BODY\", \"MESSAGE_PLAIN_BODY\" FROM \"OLD_MESSAGE\" " +
            "INNER JOIN \"MESSAGE_BODY\" ON \"BODY_ID\"=\"_ID\"";
    private final int oldVersion = 4;
    private final int newVersion = 5;

    @NotNull
    public final String getRenameMessageToOldSql() {
        return this.renameMessageToOldSql;
    }

    @NotNull
    public final String getCreateMessageTableSql() {
        return this.createMessageTableSql;
    }

    @NotNull
    public final String getCopyOldMessageToMessageSql() {
        return this.copyOldMessageToMessageSql;
    }

    @NotNull
    public final String getDropOldMessageSql() {
        return this.dropOldMessageSql;
    }

    @NotNull
    public final String getDropMessageBodySql() {
        return this.dropMessageBodySql;
    }

    @NotNull
    public final String getQueryMessageBodySql() {
        return this.queryMessageBodySql;
    }

    @Override
    public void migrate(@NotNull SQLiteDatabase db) {
        // Renaming first keeps the old rows readable as OLD_MESSAGE while the new table takes the
        // name MESSAGE.
        db.execSQL(this.renameMessageToOldSql);
        db.execSQL(this.createMessageTableSql);
        db.execSQL(this.copyOldMessageToMessageSql);
        // Runs after the copy, because it updates rows of the new MESSAGE by id. It runs before
        // the drops, because its query reads both old tables.
        this.moveBody(db);
        db.execSQL(this.dropOldMessageSql);
        db.execSQL(this.dropMessageBodySql);
    }

    // Writes each stored message body into a file and records the file name in the new table
    private final void moveBody(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery(this.queryMessageBodySql, null);

        try {
            while (cursor.moveToNext()) {
                String messageId = cursor.getString(0);
                // Bodies are read as blobs and decoded as UTF-8 text before they are written out.
                byte[] htmlBody = cursor.getBlob(1);
                byte[] plainBody = cursor.getBlob(2);
                // The current account is fetched for each row. Every body file goes into that
                // account's directory.
                Account account = AccountService.getInstance().getAccount();

                String htmlPath = null;
                if (htmlBody != null) {
                    // A random UUID string serves as the file name. Only this name, not the
                    // account directory, is stored in the row.
                    htmlPath = UUID.randomUUID().toString();
                    StorageUtils.INSTANCE.writeText(new String(htmlBody, Charsets.UTF_8), new File(StorageUtils.INSTANCE.getAccountDir(account), htmlPath));
                }

                String plainPath = null;
                if (plainBody != null) {
                    plainPath = UUID.randomUUID().toString();
                    StorageUtils.INSTANCE.writeText(new String(plainBody, Charsets.UTF_8), new File(StorageUtils.INSTANCE.getAccountDir(account), plainPath));
                }

                // A null body leaves its path null. put with null writes NULL into that column
                // rather than leaving the column out of the update.
                ContentValues contentValues = new ContentValues();
                contentValues.put("MESSAGE_HTML_BODY_PATH", htmlPath);
                contentValues.put("MESSAGE_PLAIN_BODY_PATH", plainPath);
                database.update("MESSAGE", contentValues, "MESSAGE_ID = ?", new String[]{messageId});
            }
        } finally {
            // Closes the cursor in finally, so it is released even when a file write or an update
            // throws.
            cursor.close();
        }
    }

    @Override
    public int getOldVersion() {
        return this.oldVersion;
    }

    @Override
    public int getNewVersion() {
        return this.newVersion;
    }
}
