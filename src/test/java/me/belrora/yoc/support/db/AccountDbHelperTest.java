/*
 * Builds an account database at version 4 and checks that AccountDbHelper.open upgrades it to 7,
 * moving message bodies into files, adding contact MD5s and dropping old tables while reporting
 * progress. A second test runs MigrationRunner over small step objects to pin how it chains steps
 * by version. oldAccountDb logs in first because the file is named by account id.
 */
package me.belrora.yoc.support.db;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.model.Application;
import me.belrora.yoc.stubserver.StubServer;
import me.belrora.yoc.support.db.migrations.Migration;
import me.belrora.yoc.support.db.migrations.MigrationFactoryKt;
import me.belrora.yoc.support.db.migrations.MigrationRunner;
import me.belrora.yoc.support.db.migrations.MigrationsListener;
import me.belrora.yoc.support.util.StorageUtils;
import me.belrora.yoc.support.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An account DB at version 4 is upgraded to 7 when AccountDbHelper opens it; the runner's chain rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountDbHelperTest {
    /** Logs bob in at the stub server and leaves his DB at version 4 holding message m1 with bodies, m2 without. */
    public static Account oldAccountDb(StubServer server) throws Exception {
        System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
        server.registerMailbox("bob@qq.com", "pw");
        Account account = AccountService.getInstance().login$("bob@qq.com", "pw", null, null, null).toBlocking().first();
        // The DB file is named by the account id.
        File file = Application.getInstance().getDatabasePath(account.id + ".db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Uses the app's own migrations from 1 to 4, so the schema matches a real version-4
        // database.
        MigrationFactoryKt.createMigrations().onUpgrade(db, 1, 4);
        // Body row 1 holds HTML and plain text as blobs; only m1 refers to it.
        db.execSQL("INSERT INTO MESSAGE_BODY VALUES (1, ?, ?)", new Object[]{"<p>hi</p>".getBytes(), "hi".getBytes()});
        db.execSQL("INSERT INTO MESSAGE (MESSAGE_ID, SUBJECT, BODY_ID) VALUES ('m1', 'a', 1), ('m2', 'b', NULL)");
        // A contact without an MD5, which the upgrade must fill in.
        db.execSQL("INSERT INTO CONTACT VALUES ('ann@qq.com', 'Ann')");
        // Version 4 is what open sees and upgrades from.
        db.setVersion(4);
        db.close();
        return account;
    }

    @Test
    public void openingVersion4DbUpgradesItTo7() throws Exception {
        StubServer server = StubServer.start(0);
        Account account;
        try {
            account = oldAccountDb(server);
        } finally {
            // The server is stopped before the database is opened, so the upgrade runs without it.
            server.stop();
        }
        // needsLaunchScreen is true while the database is below the current version and false
        // after open.
        assertTrue(AccountDbHelper.INSTANCE.needsLaunchScreen(account));
        List<Float> progress = new ArrayList<>();
        SQLiteDatabase db = AccountDbHelper.INSTANCE.open(account, listener(progress));
        // -1 marks start, then one value per step of the chain: three steps from 4 to 7 give 1/3,
        // 2/3 and 1.
        assertEquals(Arrays.asList(-1f, 1 / 3f, 2 / 3f, 1f), progress);
        assertEquals(7, db.getVersion());
        assertFalse(AccountDbHelper.INSTANCE.needsLaunchScreen(account));
        Cursor c = db.rawQuery("SELECT MESSAGE_HTML_BODY_PATH, MESSAGE_PLAIN_BODY_PATH FROM MESSAGE ORDER BY MESSAGE_ID", null);
        c.moveToFirst();
        File dir = StorageUtils.INSTANCE.getAccountDir(account);
        // Body paths are stored relative to the account directory and hold the bytes that were in
        // MESSAGE_BODY.
        assertEquals("<p>hi</p>", new String(Files.readAllBytes(new File(dir, c.getString(0)).toPath())));
        assertEquals("hi", new String(Files.readAllBytes(new File(dir, c.getString(1)).toPath())));
        c.moveToNext();
        // A message without a body gets no file paths.
        assertTrue(c.isNull(0) && c.isNull(1));
        c.close();
        // The contact row gains the MD5 of its email.
        assertEquals(StringUtils.md5("ann@qq.com"), one(db, "SELECT MD5 FROM CONTACT"));
        assertEquals("0", one(db, "SELECT count(URL) + count(MIME_TYPE) + count(C_TYPE) + count(EXTRA) FROM DOCUMENT"));
        assertEquals("0", one(db, "SELECT (SELECT count(*) FROM CHAT_CONVERSATION) + (SELECT count(*) FROM CHAT_MESSAGE) + (SELECT count(*) FROM CHAT_DRAFT)"));
        assertEquals("0", one(db, "SELECT count(*) FROM sqlite_master WHERE name IN ('MESSAGE_BODY', 'OLD_MESSAGE')"));
    }

    @Test
    public void runnerChainsStepsByVersion() {
        List<String> ran = new ArrayList<>();
        // Steps are listed out of order and include 2 to 4 ahead of 2 to 3, plus 5 to 6 which no
        // chain reaches.
        MigrationRunner runner = new MigrationRunner(Arrays.asList(step(1, 2, ran), step(2, 4, ran), step(2, 3, ran),
                step(3, 4, ran), step(5, 6, ran)));
        List<Float> progress = new ArrayList<>();
        runner.setListener(listener(progress));
        runner.onUpgrade(null, 1, 3); // 2->4 and 3->4 go past 3
        runner.onUpgrade(null, 1, 9); // of two steps from 2 the first listed wins; no step from 4 ends the chain
        runner.onUpgrade(null, 7, 9); // no step from 7: only onStart
        assertEquals(Arrays.asList("1>2", "2>3", "1>2", "2>4"), ran);
        // Progress is steps done over chain length, so each two-step chain gives .5 then 1.
        assertEquals(Arrays.asList(-1f, .5f, 1f, -1f, .5f, 1f, -1f), progress);
    }

    private static MigrationsListener listener(List<Float> progress) {
        // onStart is recorded as -1 so start and progress can be checked as one list.
        return new MigrationsListener() {
            public void onStart() {
                progress.add(-1f);
            }

            public void onProgress(float p) {
                progress.add(p);
            }
        };
    }

    private static Migration step(int from, int to, List<String> ran) {
        // Records "from>to" when run and never touches the database, so the runner can be given
        // null.
        return new Migration() {
            public int getOldVersion() {
                return from;
            }

            public int getNewVersion() {
                return to;
            }

            public void migrate(SQLiteDatabase db) {
                ran.add(from + ">" + to);
            }
        };
    }

    /**
     * Returns the first column of the first row as text; counts come back as "0".
     */
    private static String one(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }
}
