/*
 * Static helpers over MobclickAgent and Bugtags. start sets up both libraries with the application
 * context, and the other methods forward each activity's resume, pause and touch events, as well
 * as the user id, to them.
 */
package me.belrora.yoc.support.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.umeng.analytics.MobclickAgent;

import me.belrora.yoc.app.model.Application;

public class AnalyticsHelper {
    public static void start(Context app) {
        // Umeng's catching of uncaught exceptions is turned off, so crash tracking is left to
        // Bugtags, whose options below turn it on.
        MobclickAgent.setCatchUncaughtExceptions(false);

        BugtagsOptions options = new BugtagsOptions.Builder()
                .trackingLocation(false)//是否获取位置
                .trackingCrashLog(true)//是否追踪崩溃
                .trackingConsoleLog(false)//是否追踪控制台日志
                .trackingUserSteps(true)//是否追踪用户操作步骤
                .crashWithScreenshot(false)//收到崩溃时是否需要截屏
                .build();
        // The context is cast to the app's Application class, so start throws ClassCastException
        // for any other Context. The third argument is 1 when BuildUtil reports that bug reports
        // are enabled, and 0 otherwise.
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", (Application) app, BuildUtil.Companion.isBugReportEnabled(app)?1:0, options);
    }

    public static void setUserData(String userId) {
        Bugtags.setUserData("user", userId);
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
        Bugtags.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
        Bugtags.onPause(activity);
    }

    public static void onTouchEvent(Activity activity, MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(activity, ev);
    }

}
