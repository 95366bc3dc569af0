/*
 * Launcher screen that shows only the app name in a plain TextView. It reports each resume and
 * pause to the analytics helper, keeping both calls paired with the activity lifecycle.
 */
package me.belrora.yoc.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import me.belrora.yoc.R;
import me.belrora.yoc.support.util.AnalyticsHelper;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.app_name);
        setContentView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }
}
