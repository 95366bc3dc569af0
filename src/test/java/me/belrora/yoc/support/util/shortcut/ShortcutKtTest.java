/*
 * Checks that ShortcutKt.addShortcut sends a launcher install-shortcut broadcast only once across
 * two calls, with the app name, launcher icon and an intent opening MainActivity. The second test
 * registers Launcher as the launcher's settings provider, whose query reports the shortcut as
 * present, and expects no broadcast at all.
 */
package me.belrora.yoc.support.util.shortcut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.List;
import java.util.stream.Collectors;
import me.belrora.yoc.app.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shortcut is broadcast once, and not when the launcher already holds it. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutKtTest {
    /**
     * Answers a query with one row only when the first selection argument is "YOC Mail", so
     * addShortcut's look-up finds the shortcut already installed.
     */
    public static class Launcher extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"title"});
            if ("YOC Mail".equals(args[0])) c.addRow(new Object[]{args[0]});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Calls addShortcut twice and keeps only install-shortcut broadcasts, so a second, repeated
     * broadcast would show up in the count.
     */
    private static List<Intent> shortcutBroadcasts(Activity activity) {
        ShortcutKt.addShortcut(activity);
        ShortcutKt.addShortcut(activity);
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).collect(Collectors.toList());
    }

    @Test
    public void broadcastsShortcutOnce() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Intent> sent = shortcutBroadcasts(activity);
        // With no launcher provider registered, two calls still send one broadcast.
        assertEquals(1, sent.size());
        Intent add = sent.get(0);
        assertEquals("YOC Mail", add.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The icon is given as a resource name from the app package.
        assertEquals("me.belrora.yoc:mipmap/ic_launcher", icon.resourceName);
        Intent open = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void noBroadcastWhenLauncherHasIt() {
        // With the provider registered, neither call broadcasts.
        Robolectric.setupContentProvider(Launcher.class, "com.android.launcher2.settings");
        assertTrue(shortcutBroadcasts(Robolectric.buildActivity(MainActivity.class).setup().get()).isEmpty());
    }
}
