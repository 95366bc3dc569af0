/*
 * Runs LaunchScreenActivity with migrations pending (an old account database and stored version
 * 1.0.5). It checks the progress texts it shows, that it then starts MainActivity, and that the
 * account no longer needs the launch screen and the version is 1.1.0. The IO scheduler is replaced
 * so that io work waits on a semaphore until a TextWatcher is attached to the progress view;
 * otherwise early updates could pass unrecorded. The test then polls the main looper until an
 * activity is started or 10 s pass, and resets the hooks and stops the server whatever the
 * outcome.
 */
package me.belrora.yoc.account.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextWatcher;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.model.version.VersionConstants;
import me.belrora.yoc.app.ui.MainActivity;
import me.belrora.yoc.stubserver.StubServer;
import me.belrora.yoc.support.db.AccountDbHelper;
import me.belrora.yoc.support.db.AccountDbHelperTest;
import me.belrora.yoc.support.preference.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** With migrations pending, the launch screen shows their progress, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenMigrationTest {
    @Test
    public void launchScreenRunsPendingMigrationsThenOpensMain() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            Account account = AccountDbHelperTest.oldAccountDb(server);
            PreferenceStore preferences = AppServices.getInstance().getPreferenceStore();
            // A stored version older than the current one makes the migrations pending; afterwards
            // it must read 1.1.0.
            preferences.putString(VersionConstants.getVERSION_PREFERENCES(), "1.0.5");
            Semaphore gate = new Semaphore(0); // io work waits until the progress view is watched
            // Each io task runs on a new single-thread executor and first takes a permit from
            // gate.
            RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(r -> Executors.newSingleThreadExecutor().execute(() -> {
                gate.acquireUninterruptibly();
                r.run();
            })));
            // Only create() is called, so the activity is built without being resumed.
            LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class).create().get();
            List<String> shown = new ArrayList<>();
            ((TextView) ((ViewGroup) launch.findViewById(android.R.id.content)).getChildAt(0)).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    shown.add(s.toString());
                }

                public void afterTextChanged(Editable s) {
                }
            });
            // Released only after the watcher is attached, so the first progress text is recorded
            // too.
            gate.release();
            Intent next;
            long deadline = System.currentTimeMillis() + 10000;
            // Each pass sleeps, then idles the main looper so posted UI updates and the activity
            // start can run; it stops once an intent appears or the deadline passes.
            while ((next = shadowOf(launch).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Three progress steps appear, with 100% set a second time at the end.
            assertEquals(Arrays.asList("33%", "67%", "100%", "100%"), shown);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(AccountDbHelper.INSTANCE.needsLaunchScreen(account));
            assertEquals("1.1.0", preferences.getString(VersionConstants.getVERSION_PREFERENCES()));
        } finally {
            // Resetting removes the gated io scheduler so it doesn't carry over to other tests.
            RxJavaHooks.reset();
            server.stop();
        }
    }
}
