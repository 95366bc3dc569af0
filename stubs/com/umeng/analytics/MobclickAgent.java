// Stand-in for the Umeng analytics SDK: records each call in `calls` and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent {
    public static final List<String> calls = new ArrayList<>();

    /**
     * Records the flag only; Umeng itself switches its crash capture by it.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        calls.add("setCatchUncaughtExceptions " + enabled);
    }

    public static void onResume(Context context) {
        calls.add("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        calls.add("onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        calls.add("onEvent " + eventId);
    }
}
