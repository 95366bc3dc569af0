/*
 * Base for the settings tests. Before each test a new StubServer on a free port becomes the app's
 * server URL and a fresh Activity is set up; after each test whatever server the field then holds
 * is stopped, so a subclass that replaces it gets the replacement stopped. login registers a
 * mailbox with password "pw" and blocks until AccountService's login emits. await polls the main
 * looper.
 */
package me.belrora.yoc.account.ui.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Server stand-in, activity, login and wait for the settings tests. */
abstract class ServerTest {
    StubServer server;
    Activity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
        // setup() takes the activity through create to resume, so the view models get a running
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void login(String email) {
        server.registerMailbox(email, "pw");
        AccountService.getInstance().login$(email, "pw", null, null, null).toBlocking().first();
    }

    /** Runs main-thread work until done holds, for at most 5 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idles first, so the condition is checked after pending main-thread tasks have run.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // Checked after the condition, so a condition that becomes true in the last pass still
            // succeeds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
