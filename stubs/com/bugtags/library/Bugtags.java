// Stand-in for the Bugtags SDK: records each call in `calls` and reports nothing.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public final class Bugtags {
    public static final List<String> calls = new ArrayList<>();
    public static BugtagsOptions options;

    /**
     * Keeps the options and ignores the Application, unlike the Bugtags SDK, which starts its
     * capturing in it.
     */
    public static void start(String appKey, Application app, int event, BugtagsOptions options) {
        Bugtags.options = options;
        calls.add("start " + appKey + " " + event);
    }

    public static void setUserData(String key, String value) {
        calls.add("setUserData " + key + " " + value);
    }

    public static void onResume(Activity activity) {
        calls.add("onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        calls.add("onPause " + activity.getClass().getName());
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent ev) {
        calls.add("onDispatchTouchEvent " + ev.getAction());
    }
}
