/*
 * Reports failures to the log under the tag CrashReporter. The one-argument handle also tells the
 * user in a toast: the error's own message when StringUtil finds it non-empty, otherwise the retry
 * hint string.
 */
package me.belrora.yoc.support.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.belrora.yoc.R;
import me.belrora.yoc.app.model.Application;
import me.belrora.yoc.app.ui.ToastUtils;

public final class ErrorDialogHandler {
    public static final class CrashReporter {
        /** Logs the error and tells the user the request failed. */
        public static void handle(Throwable e) {
            LogUtil.error("CrashReporter", e);
            String message = e.getMessage();
            if (StringUtil.isEmpty(message)) {
                showRetryHint();
            } else {
                ToastUtils.show(Application.getInstance(), message);
            }
        }

        /** Logs the error and lets the caller handle it. */
        public static void handle(Throwable e, Function0<Unit> block) {
            // Logs, then runs block on the calling thread; no toast is shown, so any message to
            // the user is up to block.
            LogUtil.error("CrashReporter", e);
            block.invoke();
        }

        public static void showRetryHint() {
            ToastUtils.show(Application.getInstance(), R.string.login_login_tip2);
        }
    }
}
