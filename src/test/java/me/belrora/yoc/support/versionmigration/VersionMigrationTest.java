/*
 * Checks the version migrations against a stub server and the preference stores. An upgrade from a
 * saved version inside a migration's range runs that migration and reports progress. A version at
 * or beyond the fix version runs nothing. The range is compared by numeric version parts. The
 * account-encryption migration rewrites encrypted preference keys and values as plain ones, both
 * in the shared store and in the per-account store.
 */
package me.belrora.yoc.support.versionmigration;

import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.account.model.Source;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.stubserver.StubServer;
import me.belrora.yoc.support.preference.PreferenceStore;
import me.belrora.yoc.support.preference.UserDataStore;
import me.belrora.yoc.support.util.SecurityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Version migrations run for saved versions in their [bug, fix) range; encrypted keys become plain. */
@RunWith(RobolectricTestRunner.class)
public class VersionMigrationTest {
    @Test
    public void savedVersion105ResavesStorageSources() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
            server.registerMailbox("bob@qq.com", "pw");
            Account account = AccountService.getInstance().login$("bob@qq.com", "pw", null, null, null).toBlocking().first();
            Source dropbox = new Source(); // kept by 1.0.x on the phone only
            dropbox.id = "local1";
            dropbox.type = 3;
            dropbox.auth = new Source.Auth();
            dropbox.auth.name = "bob@dropbox.com";
            dropbox.auth.atoken = "dbx-token";
            account.addSource(dropbox);
            List<Float> progress = new ArrayList<>();
            VersionMigrationManager.INSTANCE.onUpgrade("1.1.0", progress::add);
            // After the upgrade from 1.1.0 the server still holds only its one source, so the
            // phone-only Dropbox source was not pushed, because 1.1.0 lies outside the migration's
            // range.
            assertEquals(1, server.account(account.id).get("sources").size());
            VersionMigrationManager.INSTANCE.onUpgrade("1.0.5", progress::add);
            // The progress list holds exactly one value, 1f. The 1.1.0 run reported nothing, and
            // the 1.0.5 run reported completion once.
            assertEquals(Collections.singletonList(1f), progress);
            // Index 1 is used because the re-saved Dropbox source follows the source the server
            // already had.
            JsonNode saved = server.account(account.id).get("sources").get(1);
            assertEquals(3, saved.get("type").asInt());
            assertEquals("bob@dropbox.com", saved.get("auth").get("name").asText());
            assertEquals("dbx-token", saved.get("auth").get("atoken").asText());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running into
            // the next test.
            server.stop();
        }
    }

    @Test
    public void versionRangeHoldsBugVersionNotFixVersion() {
        List<String> ran = new ArrayList<>();
        // The list probes both edges of the range: 0.9.9 is below it, 1.0 and 1.0.0 are at the bug
        // version, 1.0.10 is inside it, and 1.1 and 1.10.0 are at or past the fix.
        for (String saved : new String[]{"0.9.9", "1.0", "1.0.0", "1.0.10", "1.1", "1.10.0"}) {
            VersionMigrationManager.INSTANCE.onUpgrade(saved, p -> ran.add(saved));
        }
        // Each in-range version appears exactly once, so one upgrade calls the progress callback
        // once. 1.0.10 runs while 1.10.0 does not, which shows the parts are compared as numbers,
        // not as text.
        assertEquals(Arrays.asList("1.0", "1.0.0", "1.0.10"), ran);
    }

    @Test
    public void encryptedKeysMoveToPlainOnes() {
        PreferenceStore preferences = AppServices.getInstance().getPreferenceStore();
        preferences.putString(SecurityUtils.encrypt("SigPrmn.Variants"), SecurityUtils.encrypt("v2"));
        AccountEncryptVersionMigration.Companion.migrate();
        // With no encrypted current account id saved, the first run creates no plain one, while
        // the encrypted SigPrmn.Variants entry still comes out plain.
        assertNull(preferences.getString("currentAccountId"));
        assertEquals("v2", preferences.getString("SigPrmn.Variants"));
        preferences.putString(SecurityUtils.encrypt("currentAccountId"), SecurityUtils.encrypt("acc1"));
        // The user data sits in the store named by the account id, so it is found only through the
        // current account id written just above.
        new UserDataStore("acc1").putString(SecurityUtils.encrypt("ACCOUNT_USER_DATA"), SecurityUtils.encrypt("{\"id\":\"acc1\"}"));
        // A second run over the same store moves the newly added encrypted entries, so the
        // migration is not limited to a single run.
        AccountEncryptVersionMigration.Companion.migrate();
        assertEquals("acc1", preferences.getString("currentAccountId"));
        assertEquals("{\"id\":\"acc1\"}", new UserDataStore("acc1").getString("ACCOUNT_USER_DATA"));
    }
}
