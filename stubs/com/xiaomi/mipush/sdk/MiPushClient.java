// Stand-in for the Xiaomi push SDK: the client; aliases are kept per app in its SharedPreferences, and clearing a
// notification cancels it in the NotificationManager.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static final String ALIASES = "aliases";

    public static void clearNotification(Context context, int notifyId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(store(context).getStringSet(ALIASES, new HashSet<String>()));
    }

    /**
     * Stores the alias locally and ignores category, with no command result; the Xiaomi SDK
     * registers it with its server asynchronously.
     */
    public static void setAlias(Context context, String alias, String category) {
        if (alias == null) {
            return;
        }
        Set<String> aliases = new HashSet<>(getAllAlias(context));
        aliases.add(alias);
        store(context).edit().putStringSet(ALIASES, aliases).apply();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("mipush_client", Context.MODE_PRIVATE);
    }
}
