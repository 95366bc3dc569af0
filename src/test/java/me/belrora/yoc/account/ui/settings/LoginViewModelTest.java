/*
 * Tests LoginViewModel: form validity, email domain suggestions fetched from the server, the login
 * error branches, and adding a mail source. vm() wires loading and success into lists shared
 * within the test and fills the form. submit waits until loading has emitted two more values, so
 * each submission has finished before the assertions. Operation 1 is used for login and 2 for
 * adding a source. While registered with EventBus, the test collects source-added events through
 * onEvent.
 */
package me.belrora.yoc.account.ui.settings;

import static java.util.Arrays.asList;
import static me.belrora.yoc.R.string.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.seldatra.mmn.message.model.leancloud.LeanCloudChatService;
import com.seldatra.mmn.message.model.leancloud.LeanCloudChatServiceKt;

import de.greenrobot.event.EventBus;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.*;
import me.belrora.yoc.stubserver.StubServer;
import me.belrora.yoc.support.util.StringUtils;
import me.belrora.yoc.support.util.tuple.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** Log in and add a mail source. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest extends ServerTest {
    /**
     * JUnit creates a new instance per test method, so these lists start empty in each test.
     */
    private final List<Boolean> loading = new ArrayList<>(), success = new ArrayList<>();
    private final List<Events.MessageSourceAddedEvent> added = new ArrayList<>();

    /**
     * Public onEvent with the event type is how EventBus delivers to this test while it is
     * registered.
     */
    public void onEvent(Events.MessageSourceAddedEvent event) {
        added.add(event);
    }

    private LoginViewModel vm(String email, String password) {
        LoginViewModel vm = new LoginViewModel(activity, AccountService.getInstance());
        vm.observeLoading().subscribe(loading::add);
        vm.observeLoginSuccess().subscribe(success::add);
        vm.setEmail(email);
        vm.setPassword(password);
        return vm;
    }

    private void submit(LoginViewModel vm, int operation) throws Exception {
        // Baseline count; the wait needs exactly two further loading values from this submission.
        int n = loading.size();
        vm.submit(operation, vm.getLoginInfo());
        await(() -> loading.size() == n + 2);
    }

    @Test
    public void formValidityAndDomainSuggestions() throws Exception {
        server.registerMailbox("ann@qqmail.org", "pw");
        // One-element array so the lambda can store the latest value.
        Boolean[] enabled = new Boolean[1];
        // A copy-on-write list lets the test read sizes while another thread appends suggestions.
        List<List<String>> lists = new CopyOnWriteArrayList<>();
        LoginViewModel vm = vm("", "pw");
        vm.observeSubmitEnabled().subscribe(b -> enabled[0] = b);
        vm.observeEmailSuggestions().subscribe(lists::add);
        // "bob@qq" is not a complete address, so submit stays disabled; the second list holds
        // qq.com and the registered qqmail.org.
        vm.setEmail("bob@qq");
        assertFalse(enabled[0]);
        await(() -> lists.size() == 2);
        assertEquals(asList("qq.com", "qqmail.org"), lists.get(1));
        // Pauses between edits so each edit yields its own suggestion list, as the size checks
        // expect.
        Thread.sleep(150);
        vm.setEmail("bob@q");
        await(() -> lists.size() == 3);
        assertTrue(lists.get(2).isEmpty());
        // A server started and stopped at once gives a URL nothing answers; the failed lookup
        // still emits an empty list.
        StubServer down = StubServer.start(0);
        down.stop();
        System.setProperty(AppServices.SERVER_URL_PROPERTY, down.url());
        Thread.sleep(150);
        vm.setEmail("bob@qqm");
        await(() -> lists.size() == 4);
        // With the server back, "bob@qqma" yields only qqmail.org.
        System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
        Thread.sleep(150);
        vm.setEmail("bob@qqma");
        await(() -> lists.size() == 5);
        assertEquals(asList(asList(), asList("qqmail.org")), lists.subList(3, 5));
        // A complete address in mixed case enables submit; a password of spaces alone disables it.
        vm.setEmail("Bob@QQ.com");
        assertTrue(enabled[0]);
        vm.setPassword("   ");
        assertFalse(enabled[0]);
    }

    @Test
    public void loginReachesOnLoginThenSuccess() throws Exception {
        server.registerMailbox("lee@qq.com", "pw");
        // Mixed-case email and a padded password still log in; the account id comes out
        // lower-cased.
        LoginViewModel vm = vm("Lee@qq.com", " pw ");
        vm.submit(1, vm.getLoginInfo());
        await(() -> !success.isEmpty());
        assertEquals("lee@qq.com", AccountService.getInstance().getAccount().getId());
        // The chat user id is the md5 of the lower-cased address.
        assertEquals(StringUtils.md5("lee@qq.com"), LeanCloudChatServiceKt.getUserIdOf(LeanCloudChatService.INSTANCE));
    }

    @Test
    public void loginErrorsTakeTheirBranches() throws Exception {
        AccountService service = AccountService.getInstance();
        server.registerMailbox("bob@qq.com", "pw");
        LoginViewModel vm = vm("bob@qq.com", "bad");
        List<Pair<Integer, Boolean>> results = new ArrayList<>();
        vm.observeSettingResult().subscribe(results::add);
        // tip[0] holds the message, tip[1] the password field's text.
        String[] tip = new String[2];
        vm.observeMessage().subscribe(t -> tip[0] = t);
        vm.observePassword().subscribe(t -> tip[1] = t);
        // wrong password: form reset with a tip, no settings result
        submit(vm, 1);
        // After a wrong password the tip appears, the password field is cleared, and the email is
        // kept as the setting email.
        assertArrayEquals(new String[]{activity.getString(login_login_tip2), ""}, tip);
        assertEquals("bob@qq.com", service.getSettingEmailId());
        assertTrue(results.isEmpty());
        // third failure hits the limit: help dialog
        submit(vm, 1);
        submit(vm, 1);
        assertEquals(activity.getString(login_login_tip3), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // unknown mail server: retry hint, then the settings flow
        vm.setEmail("bob@nowhere.org");
        vm.setPassword("pw");
        submit(vm, 1);
        assertEquals(activity.getString(login_login_tip2), ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        submit(vm, 1);
        assertEquals(1, results.size());
        assertEquals(asList(0, true), asList(results.get(0).first, results.get(0).second));
        assertEquals(asList("bob@nowhere.org", "pw"), asList(service.getSettingEmailId(), service.getSettingEmailPassword()));
        // network failure: only reported
        server.stop();
        // The field now holds a stopped server, which ServerTest's teardown stops again.
        server = StubServer.start(0);
        server.stop();
        System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
        vm.setEmail("carl@qq.com");
        submit(vm, 1);
        // A network failure shows some other toast and changes neither the setting email nor the
        // result count.
        assertNotEquals(activity.getString(login_login_tip2), ShadowToast.getTextOfLatestToast());
        assertEquals(asList("bob@nowhere.org", 1), asList(service.getSettingEmailId(), results.size()));
    }

    @Test
    public void addSourceRefusesHeldAddressAndAnnouncesNewOne() throws Exception {
        login("dan@qq.com");
        LoginViewModel vm = vm("Dan@qq.com", "pw");
        vm.submit(2, vm.getLoginInfo());
        assertEquals(activity.getString(login_account_already_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(loading.isEmpty());
        server.registerMailbox("dan@163.com", "pw");
        vm.setEmail("dan@163.com");
        // Registered only around this submission, so just this addition is recorded.
        EventBus.getDefault().register(this);
        submit(vm, 2);
        EventBus.getDefault().unregister(this);
        assertEquals(asList(true), success);
        assertEquals("dan@163.com", added.get(0).getMessageSource().getAuth().getName());
        // The login's source plus the added one.
        assertEquals(2, AccountService.getInstance().getAccount().getEmailSources().size());
    }
}
