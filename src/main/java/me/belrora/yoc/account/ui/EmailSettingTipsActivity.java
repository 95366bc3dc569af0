/*
 * Shows one tip text under its own title in a TextView built in code, with no layout file. start
 * adds FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an activity open it.
 */
package me.belrora.yoc.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import me.belrora.yoc.R;

/** Tells how to set up a mailbox so that the app can log in to it. */
public class EmailSettingTipsActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, EmailSettingTipsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_setting_tips);
        TextView text = new TextView(this);
        text.setText(R.string.login_login_tip4);
        setContentView(text);
    }
}
