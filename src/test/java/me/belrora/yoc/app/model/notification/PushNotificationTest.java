/*
 * Drives each push receiver (Huawei, JPush, MiPush) with hand-built intents against a StubServer,
 * then runs NotificationIntentService by hand to inspect the notification it posts and
 * NotificationHandlerService to run its actions. setUp points AppServices at the server through a
 * system property and registers this instance on the default EventBus, so onEvent counts arrival
 * events in `arrived`. Tests that need an account call login first. build consumes the next
 * started service from the shadow application, so each delivery that should yield a notification
 * must be followed by exactly one build before the next check of started services.
 */
package me.belrora.yoc.app.model.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import com.huawei.android.pushagent.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import me.belrora.yoc.R;
import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.account.ui.LaunchScreenActivity;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.model.Events;
import me.belrora.yoc.app.ui.MainActivity;
import me.belrora.yoc.support.db.AccountDbHelper;
import me.belrora.yoc.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push payloads delivered to the receivers, notifications built, their actions run on their own message. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private StubServer server;
    private Application app;
    private NotificationManager manager;
    private Account account;
    /**
     * Counts NotificationMessageArrivedEvent posts; JUnit makes a new instance per test method, so
     * it starts at 0 in every test.
     */
    private int arrived;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Carries the server's URL to AppServices; it is set here, before any test logs in.
        System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        // The default EventBus is process-wide, so the unregister in tearDown is what stops an old
        // test instance from still counting events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * EventBus of this package dispatches to public methods named onEvent by parameter type;
     * counting here lets tests tell a ping, which posts nothing, from a message.
     */
    public void onEvent(Events.NotificationMessageArrivedEvent event) {
        arrived++;
    }

    /**
     * toBlocking().first() waits for the login observable's first emission, so account is set
     * before the test continues.
     */
    private void login() {
        server.registerMailbox("bob@qq.com", "pw");
        account = AccountService.getInstance().login$("bob@qq.com", "pw", null, null, null).toBlocking().first();
    }

    /**
     * Reads the kept push token; each test uses it to see which of two tokens the receiver stored.
     */
    private String token() {
        return AppServices.getInstance().getPreferenceStore().getString("device_token");
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s in all, for work the receivers finish
     * asynchronously; the final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the notification service the receiver started; returns what it posted. */
    private Notification build() {
        // getNextStartedService removes the intent from the shadow's queue, so each build consumes
        // one service start.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run a started service itself, so onHandleIntent is called directly
        // on a created instance with the same intent.
        Robolectric.buildIntentService(NotificationIntentService.class, intent).create().get().onHandleIntent(intent);
        // Looks the notification up by the NotificationData hashCode, the id the action test later
        // expects to be cancelled; this yields null when nothing was posted, as with no account.
        return shadowOf(manager).getNotification(intent.<NotificationData>getParcelableExtra("data").hashCode());
    }

    private Notification post(NotificationData data) {
        // Starts the service the way a receiver would, with the build action and the data extra,
        // so build finds and checks it.
        app.startService(new Intent(app, NotificationIntentService.class)
                .setAction(NotificationIntentService.ACTION_BUILD_NOTIFICATION).putExtra("data", data));
        return build();
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into "null" rather than throwing, so asserts still
        // compare strings.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    private static Intent saved(android.app.PendingIntent intent) {
        return shadowOf(intent).getSavedIntent();
    }

    private static Intent hw(String payload) {
        // The Huawei message arrives as bytes; getBytes uses the default charset, and all test
        // payloads are ASCII.
        return new Intent(PushReceiver.ACTION_PUSH_MESSAGE).putExtra(PushReceiver.EXTRA_MESSAGE, payload.getBytes());
    }

    @Test
    public void huaweiTokenPingAndMessages() throws Exception {
        login();
        HwPushNotificationDataReceiver receiver = new HwPushNotificationDataReceiver();
        receiver.onReceive(app, new Intent(PushReceiver.ACTION_TOKEN).putExtra(PushReceiver.EXTRA_TOKEN, "hw1"));
        receiver.onReceive(app, new Intent(PushReceiver.ACTION_TOKEN).putExtra(PushReceiver.EXTRA_TOKEN, "hw2"));
        // Of two token deliveries only the first is kept, so a later token does not overwrite a
        // stored one.
        assertEquals("hw1", token());

        // The ping payload makes the receiver ping the server and neither posts an arrival event
        // nor starts the build service.
        receiver.onReceive(app, hw("yoc://device/ping"));
        waitFor(() -> server.pingCount() == 1);
        assertEquals(0, arrived);
        assertNull(shadowOf(app).getNextStartedService());

        // Five newline-separated fields, in the same order as the five values the JPush test
        // builds NotificationData from; with all of them present the notification gets mark-seen
        // and delete actions.
        receiver.onReceive(app, hw("Hi\nBody\nt\ns\nu"));
        assertEquals(1, arrived);
        Notification n = build();
        assertEquals("Hi", text(n, Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.mark_seen), n.actions[0].title.toString());
        assertEquals(app.getString(R.string.delete), n.actions[1].title.toString());

        receiver.onReceive(app, hw("Just text"));
        n = build();
        // A one-line payload has no title line, so the title falls back to the
        // has_new_notification string and the whole payload becomes the text.
        assertEquals(app.getString(R.string.has_new_notification), text(n, Notification.EXTRA_TITLE));
        assertEquals("Just text", text(n, Notification.EXTRA_TEXT));
        assertNull(n.actions);

        // Empty last three fields give a notification with the body as text and no actions.
        receiver.onReceive(app, hw("Hi\nChat body\n\n\n"));
        n = build();
        assertEquals("Chat body", text(n, Notification.EXTRA_TEXT));
        assertNull(n.actions);
    }

    @Test
    public void jpushRegistrationPingAndMessage() throws Exception {
        login();
        JPushNotificationDataReceiver receiver = new JPushNotificationDataReceiver();
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "jp1"));
        // Waits until the server's account record shows jp1, which proves the token was uploaded,
        // not only stored.
        waitFor(() -> "jp1".equals(server.account(account.id).path("deviceToken").asText()));
        receiver.onReceive(app, new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "jp2"));
        assertEquals("jp1", token());

        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // The same Intent is reused; the next delivery overwrites EXTRA_MESSAGE and adds title and
        // extra to it.
        receiver.onReceive(app, message.putExtra(JPushInterface.EXTRA_MESSAGE, "yoc://device/ping"));
        waitFor(() -> server.pingCount() == 1);
        assertEquals(0, arrived);
        assertNull(shadowOf(app).getNextStartedService());

        // The JSON in EXTRA_EXTRA supplies the to, sid and uid values, the last three
        // NotificationData fields.
        receiver.onReceive(app, message.putExtra(JPushInterface.EXTRA_TITLE, "Hi").putExtra(JPushInterface.EXTRA_MESSAGE, "Body")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"to\":\"t\",\"sid\":\"s\",\"uid\":\"u\"}"));
        assertEquals(1, arrived);
        // peek leaves the intent queued, so build below can still consume it.
        Intent started = shadowOf(app).peekNextStartedService();
        assertEquals(new NotificationData("Hi", "Body", "t", "s", "u"), started.getParcelableExtra("data"));
        assertEquals(2, build().actions.length);
    }

    @Test
    public void miPushArrivalAndRegistration() throws Exception {
        login();
        // Posts a notification under id 7 as the SDK would have shown it; the arrival below
        // carries notify id 7.
        manager.notify(7, new Notification.Builder(app, "sdk").setSmallIcon(R.drawable.mipush_small_notification).build());
        Bundle extra = new Bundle();
        extra.putString("to", "t");
        extra.putString("sid", "s");
        extra.putString("uid", "u");
        MiPushNotificationDataReceiver receiver = new MiPushNotificationDataReceiver();
        receiver.onReceive(app, new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).putExtra(MiPushMessage.EXTRA_TITLE, "New+mail%21")
                .putExtra(MiPushMessage.EXTRA_DESCRIPTION, "Body%20x").putExtra(MiPushMessage.EXTRA_NOTIFY_ID, 7).putExtra(MiPushMessage.EXTRA_EXTRA, extra));
        // The receiver cancels the SDK's own notification with that id before posting its own.
        assertNull(shadowOf(manager).getNotification(7));
        assertEquals(1, arrived);
        Notification n = build();
        // Title and description are URL-decoded: "New+mail%21" becomes "New mail!" and "Body%20x"
        // becomes "Body x".
        assertEquals("New mail!", text(n, Notification.EXTRA_TITLE));
        assertEquals("Body x", text(n, Notification.EXTRA_TEXT));
        assertEquals(2, n.actions.length);
        receiver.onReceive(app, new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).putExtra(MiPushMessage.EXTRA_TITLE, "100%")
                .putExtra(MiPushMessage.EXTRA_DESCRIPTION, "Body").putExtra(MiPushMessage.EXTRA_EXTRA, extra));
        // "100%" is not valid percent-encoding and comes through unchanged, so a failed decode
        // keeps the raw text.
        assertEquals("100%", text(build(), Notification.EXTRA_TITLE));

        // Three register results in order: one with a non-zero result code, which is not kept,
        // then mi1, then mi2, which is ignored like any second token.
        for (Object[] result : new Object[][]{{70000001L, "bad"}, {0L, "mi1"}, {0L, "mi2"}}) {
            receiver.onReceive(app, new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).putExtra(MiPushCommandMessage.EXTRA_COMMAND, MiPushClient.COMMAND_REGISTER)
                    .putExtra(MiPushCommandMessage.EXTRA_RESULT_CODE, (long) result[0])
                    .putStringArrayListExtra(MiPushCommandMessage.EXTRA_COMMAND_ARGUMENTS, new ArrayList<>(Arrays.asList((String) result[1]))));
        }
        assertEquals("mi1", token());
        // The kept token is also the only alias set on the MiPush client.
        assertEquals(Collections.singletonList("mi1"), MiPushClient.getAllAlias(app));
    }

    @Test
    public void notificationNeedsAccountAndOpensTheRightScreen() {
        NotificationData email = new NotificationData("Hi", "Body", "t", "s", "u");
        // Without a logged-in account nothing is posted and build returns null.
        assertNull(post(email));
        assertEquals(0, shadowOf(manager).size());

        login();
        Notification n = post(email);
        assertEquals("Hi", text(n, Notification.EXTRA_TITLE));
        assertEquals("Body", text(n, Notification.EXTRA_TEXT));
        assertEquals("Body", n.tickerText.toString());
        Intent tap = saved(n.contentIntent);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // A message with to, sid and uid marks the tap intent as an email arrival and leaves the
        // chat flag off.
        assertTrue(tap.getBooleanExtra(NotificationIntentService.EXTRA_EMAIL_MESSAGE_ARRIVED, false));
        assertFalse(tap.hasExtra(NotificationIntentService.EXTRA_CHAT_MESSAGE_ARRIVED));
        Intent seen = saved(n.actions[0].actionIntent);
        assertEquals(NotificationHandlerService.ACTION_HANDLE_NOTIFICATION, seen.getAction());
        // The mark-seen action carries source id, uid, handler type 1 and the notification id, the
        // data's hashCode, so the handler can act on this message and cancel this notification.
        assertEquals(Arrays.asList("s", "u", 1, email.hashCode()), Arrays.asList(seen.getStringExtra("source_id"),
                seen.getStringExtra("message_uid"), seen.getIntExtra("handler_type", 0), seen.getIntExtra("notification_id", 0)));
        assertEquals(2, saved(n.actions[1].actionIntent).getIntExtra("handler_type", 0));

        // Empty to, sid and uid mark the tap as a chat arrival, with no actions.
        n = post(new NotificationData("Chat", "Yo", "", "", ""));
        tap = saved(n.contentIntent);
        assertTrue(tap.getBooleanExtra(NotificationIntentService.EXTRA_CHAT_MESSAGE_ARRIVED, false));
        assertNull(n.actions);

        // Overwrites the account DB file with an empty one at version 4, older than the version
        // AccountDbHelper opens at.
        File file = app.getDatabasePath(account.id + ".db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.setVersion(4);
        old.close();
        tap = saved(post(email).contentIntent);
        // With a DB still needing upgrade, tapping goes through LaunchScreenActivity as a main
        // launcher intent instead of MainActivity.
        assertEquals(LaunchScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, tap.getAction());
        assertTrue(tap.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void actionsMarkSeenOrDeleteAndCancel() {
        login();
        SQLiteDatabase db = AccountDbHelper.INSTANCE.open(account, null);
        // Two unseen messages from source s, with uids u and u2.
        db.execSQL("INSERT INTO MESSAGE (MESSAGE_ID, UID, SOURCE_ID, SEEN) VALUES ('m1', 'u', 's', 0), ('m2', 'u2', 's', 0)");
        NotificationData data = new NotificationData("Hi", "Body", "t", "s", "u");
        // After mark-seen m1 is seen and m2 untouched; after delete m1 is gone; the second pass
        // runs on the rows the first pass left.
        String[] expected = {"m1:1,m2:0", "m2:0"};
        for (int action = 0; action < 2; action++) {
            Notification older = post(data);
            // A newer notification for u2 is posted after the older one, so the action must act on
            // its own message, not the latest.
            post(new NotificationData("Hi", "Newer", "t", "s", "u2"));
            Intent intent = saved(older.actions[action].actionIntent);
            Robolectric.buildIntentService(NotificationHandlerService.class, intent).create().get().onHandleIntent(intent);
            assertNull(shadowOf(manager).getNotification(data.hashCode()));
            // Rows are joined as MESSAGE_ID:SEEN, so the first pass gives "m1:1,m2:0".
            assertEquals(expected[action], DatabaseUtils.stringForQuery(db, "SELECT group_concat(MESSAGE_ID || ':' || SEEN) FROM MESSAGE", null));
        }
    }
}
