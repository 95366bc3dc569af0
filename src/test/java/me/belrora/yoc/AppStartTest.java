/*
 * Starts the app against a local StubServer and follows the launch flow. LaunchScreenActivity must
 * start MainActivity, and the app name must be MainActivity's only visible text. texts() prints
 * each screen's text so it can be inspected.
 */
package me.belrora.yoc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.belrora.yoc.account.ui.LaunchScreenActivity;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.ui.MainActivity;
import me.belrora.yoc.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its manifest; with no migration pending the launcher opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; its url goes into the system property named by
        // AppServices.SERVER_URL_PROPERTY before any activity is built.
        server = StubServer.start(0);
        System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherOpensMainScreen() {
        Activity launch = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        System.out.println("Screen: " + launch.getClass().getSimpleName() + " " + texts(launch.findViewById(android.R.id.content)));
        // The next started activity is read from the launch screen's shadow, and that same intent
        // is used to build MainActivity.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String shown = texts(main.findViewById(android.R.id.content));
        System.out.println("Screen: " + main.getClass().getSimpleName() + " " + shown);
        // There must be exactly one non-empty text, the app name, so no other TextView may show
        // text.
        assertEquals("[" + main.getString(R.string.app_name) + "]", shown);
    }

    /**
     * Walks the view tree depth-first and joins the non-empty TextView texts with commas inside
     * brackets.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return "[" + out + "]";
    }

    private static void collect(View view, StringBuilder out) {
        // Subclasses such as Button and EditText count too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? ", " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
