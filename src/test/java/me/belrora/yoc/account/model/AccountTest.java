/*
 * Tests Account's in-memory source list and AccountService's login storage and OAuth URLs. Before
 * each test a StubServer starts on a free port and its URL goes into the app's server URL
 * property; it is stopped after each test. The first test builds sources by hand and records every
 * emission of the source-list observable as a string of ids. The second logs in two mailboxes and
 * reads back the stored JSON. The third checks the authorize and callback URLs.
 */
package me.belrora.yoc.account.model;

import static me.belrora.yoc.support.serversdk.impl.RxServerSdkImpl.JSON;
import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.*;
import java.util.stream.Collectors;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.stubserver.StubServer;
import me.belrora.yoc.support.preference.*;
import me.belrora.yoc.support.util.SecurityUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so parallel or repeated runs don't clash.
        server = StubServer.start(0);
        System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Every source from this helper has dataType 2; only the type, id and auth name vary.
     */
    private static Source src(String id, int type, String email) {
        Source s = new Source();
        s.id = id;
        s.type = type;
        s.dataType = 2;
        s.auth = new Source.Auth();
        s.auth.name = email;
        return s;
    }

    /**
     * Joins ids in list order, so [n, m] becomes "nm" and one string shows both membership and
     * order.
     */
    private static String ids(List<Source> list) {
        return list.stream().map(s -> s.id).collect(Collectors.joining());
    }

    @Test
    public void sourcesChangeFilterAndLookUp() {
        Account a = new Account();
        a.profile = new Account.Profile();
        a.profile.name = "Ann Lee";
        a.setSources(new ArrayList<>());
        assertEquals("", a.getMainSourcesId());
        List<String> seen = new ArrayList<>();
        // The subscriber gets the current empty list at once (the leading ""), then one entry per
        // change.
        a.getSourceList$().subscribe(l -> seen.add(ids(l)));
        a.addSource(src("c", 3, "ann@box"));
        assertEquals("ann@box", a.getMainSourcesId());
        a.addSource(src("m", 1, "ann@qq.com"));
        a.addSource(src("m", 1, "ann@163.com"));
        // Index 0 inserts at the front, giving "ncm".
        a.addSource(src("n", 1, "bob@qq.com"), 0);
        // Here the type-1 sources n and m count as email sources, and the type-3 source c as
        // storage.
        assertEquals("nm", ids(a.getEmailSources()));
        assertEquals("c", ids(a.getStorageSources()));
        assertTrue(a.isAuth(2));
        assertFalse(a.isAuth(1));
        assertEquals("bob@qq.com", a.getMainSourcesId());
        assertEquals("ann@163.com", a.getSourceContact("m").getEmail());
        // The contact's name comes from the profile, not from the source.
        assertEquals("Ann Lee", a.getSourceContact("m").getName());
        assertNull(a.getSourceById("x"));
        assertTrue(a.isMyself("bob@qq.com"));
        assertFalse(a.isMyself("ann@box"));
        // Matches a fragment of an email-source address or the profile name; "box" occurs only in
        // the storage source's address, so it fails.
        assertTrue(a.matchSourceEmail("bob") && a.matchSourceEmail("Lee"));
        assertFalse(a.matchSourceEmail("box"));
        a.removeSourceById("c");
        // Removing an unknown id emits nothing, so "nm" is the last recorded entry.
        a.removeSourceById("x");
        assertEquals(Arrays.asList("", "c", "cm", "cm", "ncm", "nm"), seen);
    }

    @Test
    public void loginStoresCurrentAccount() throws Exception {
        server.registerMailbox("ann@qq.com", "pw");
        server.registerMailbox("bob@qq.com", "pw");
        AccountService service = AccountService.getInstance();
        Account ann = service.login$("ann@qq.com", "pw", null, null, null).toBlocking().first();
        // The later login becomes the current account.
        service.login$("bob@qq.com", "pw", null, null, null).toBlocking().first();
        PreferenceStore prefs = AppServices.getInstance().getPreferenceStore();
        assertEquals("bob@qq.com", prefs.getString("currentAccountId"));
        JsonNode stored = JSON.readTree(new UserDataStore("ann@qq.com").getString("ACCOUNT_USER_DATA"));
        assertEquals(SecurityUtils.encrypt("ann@qq.com"), stored.get("id").asText());
        assertEquals(SecurityUtils.encrypt(ann.accessToken), stored.get("accessToken").asText());
        // Only encrypted id and token are checked; the derived mainSourcesId and sourceList$ must
        // not be stored.
        assertFalse(stored.has("mainSourcesId") || stored.has("sourceList$"));
        prefs.putString("currentAccountId", "ann@qq.com");
        Account loaded = service.getAccount();
        // After pointing the current id back at ann, the loaded account must serialise the same as
        // the object login returned.
        assertEquals(JSON.valueToTree(ann), JSON.valueToTree(loaded));
        assertEquals(1, loaded.getSourceList$().toBlocking().first().size());
        // An empty current id yields no account.
        prefs.putString("currentAccountId", "");
        assertNull(service.getAccount());
    }

    @Test
    public void authUrlComesFromServer() {
        OAuthenticator auth = AccountService.getInstance().getOAuthenticator("a+b@qq.com");
        // The email is percent-encoded in the query, so "+" becomes %2B and "@" becomes %40.
        assertEquals(server.url() + "oauth/authorize?email=a%2Bb%40qq.com", auth.getAuthUrl("a+b@qq.com").toBlocking().first());
        assertEquals("c1", auth.isCallbackUrl(server.url() + "oauth/callback?code=c1") ? auth.codeFromCallbackUrl(server.url() + "oauth/callback?code=c1") : null);
        // The same query on the authorize path is not a callback; only the callback path counts.
        assertFalse(auth.isCallbackUrl(server.url() + "oauth/authorize?code=c1"));
    }
}
