/*
 * Checks analytics wiring, the console logger and the MIME table. Bugtags and MobclickAgent keep
 * static calls lists recording each call as a string, so the first test reads what application
 * start-up recorded, clears the lists, and checks the calls made by AnalyticsHelper.start, an
 * activity's resume and pause, and one tracked event.
 */
package me.belrora.yoc.support.util;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.util.Log;
import com.bugtags.library.Bugtags;
import com.umeng.analytics.MobclickAgent;
import java.util.Arrays;
import java.util.List;
import me.belrora.yoc.app.model.Application;
import me.belrora.yoc.app.ui.MainActivity;
import me.belrora.yoc.support.analytics.UmengEvents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Analytics, the console log and the MIME look-up. */
@RunWith(RobolectricTestRunner.class)
public class SupportUtilTest {
    @Test
    public void analyticsReachBugtagsAndUmeng() {
        // Application start-up already started Bugtags with 0 at the end and turned off
        // uncaught-exception catching.
        assertTrue(Bugtags.calls.contains("start YOUR_BUGTAGS_APP_KEY 0"));
        assertTrue(MobclickAgent.calls.contains("setCatchUncaughtExceptions false"));
        Bugtags.calls.clear();
        MobclickAgent.calls.clear();
        Application app = Application.getInstance();
        // With the debuggable flag set, start records 1 instead of 0.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AnalyticsHelper.start(app);
        // Resuming and pausing an activity reaches both libraries in that order.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        UmengEvents.loginHelp.track();
        String main = MainActivity.class.getName();
        assertEquals(Arrays.asList("start YOUR_BUGTAGS_APP_KEY 1", "onResume " + main, "onPause " + main), Bugtags.calls);
        assertEquals(Arrays.asList("setCatchUncaughtExceptions false", "onResume " + main, "onPause " + main, "onEvent loginHelp"),
                MobclickAgent.calls);
    }

    @Test
    public void loggerWritesToLogAtItsLevel() {
        ShadowLog.clear();
        Throwable boom = new RuntimeException("boom");
        // Logs one message per LogLevel, each with the same throwable.
        for (LogLevel level : LogLevel.values()) ConsoleLoggerKt.logger("Yoc", level.name(), boom, level);
        // A call giving only tag and message logs at INFO with no throwable, as the last asserts
        // show.
        ConsoleLoggerKt.logger$default("Yoc", "plain", null, null, 12, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Yoc");
        assertEquals(6, logs.size());
        for (int i = 0; i < 5; i++) {
            // The five levels map in enum order to Log.VERBOSE through Log.ERROR.
            assertEquals(Log.VERBOSE + i, logs.get(i).type);
            assertEquals(LogLevel.values()[i].name(), logs.get(i).msg);
            assertSame(boom, logs.get(i).throwable);
        }
        assertEquals(Log.INFO, logs.get(5).type);
        assertNull(logs.get(5).throwable);
    }

    @Test
    public void mimeTypeOrEmpty() {
        assertEquals("application/pdf", MimeMapTable.Companion.getMime(".pdf"));
        // An unknown extension gives the empty string, not null.
        assertEquals("", MimeMapTable.Companion.getMime(".nope"));
    }
}
