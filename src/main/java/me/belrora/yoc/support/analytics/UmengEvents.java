/*
 * Sends custom analytics events through MobclickAgent with the application instance, so renaming a
 * constant changes the reported event id.
 */
package me.belrora.yoc.support.analytics;

import com.umeng.analytics.MobclickAgent;

import me.belrora.yoc.app.model.Application;

// Umeng custom events; the constant's name is the event id.
public enum UmengEvents {
    loginHelp,
    loginSettings,
    saveProfileSuccess;

    public final void track() {
        MobclickAgent.onEvent(Application.getInstance(), name());
    }
}
