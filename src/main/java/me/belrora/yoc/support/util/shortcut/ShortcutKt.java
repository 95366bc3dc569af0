package me.belrora.yoc.support.util.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import me.belrora.yoc.R;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 2, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = {"\0\"\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u001a\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u001a\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"}, d2 = {"PREFERENCE_SHORTCUT_INSTALLED", "", "SHORTCUT_PREFERENCES", "addShortcut", "", "activity", "Landroid/app/Activity;", "hasShortcut", "", "cx", "Landroid/content/Context;", "app_prodEncryptedRelease"})
public final class ShortcutKt {
    private static String installedKey = "shortcut_installed";
    private static String preferencesName = "me.belrora.yoc.support.util.shortcut";

    public static final void addShortcut(@NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SharedPreferences sp = activity.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        if (!sp.getBoolean(installedKey, false)) {
            sp.edit().putBoolean(installedKey, true).commit();
            if (!hasShortcut(activity)) {
                Intent shortcutIntent = new Intent();
                shortcutIntent.setClassName(activity.getApplicationContext(), activity.getClass().getName());
                shortcutIntent.addCategory("android.intent.category.LAUNCHER");
                shortcutIntent.setAction("android.intent.action.MAIN");
                Intent addShortcutIntent = new Intent();
                addShortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
                addShortcutIntent.putExtra("android.intent.extra.shortcut.NAME", activity.getString(R.string.app_name));
                addShortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(), R.mipmap.ic_launcher));
                addShortcutIntent.putExtra("duplicate", false);
                addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                activity.getApplicationContext().sendBroadcast(addShortcutIntent);
            }
        }
    }

    // Looks up the launcher's favorites for an entry titled with this app's label
    private static final boolean hasShortcut(Context cx) {
        String title = null;
        try {
            PackageManager pm = cx.getPackageManager();
            title = pm.getApplicationLabel(pm.getApplicationInfo(cx.getPackageName(), PackageManager.GET_META_DATA)).toString();
        } catch (Exception e) {
        }
        Cursor c = cx.getContentResolver().query(Uri.parse("content://com.android.launcher2.settings/favorites?notify=true"), null, "title=?", new String[]{title}, null);
        if (c == null || c.getCount() <= 0) {
            if (c != null) {
                c.close();
            }
            return false;
        }
        c.close();
        return true;
    }
}
