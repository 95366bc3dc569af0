/*
 * Shows short toasts from text or a resource id, plus a single shared loading dialog.
 */
package me.belrora.yoc.app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Only one dialog is tracked, and showLoadingDialog dismisses it before showing another, so
     * repeated calls never stack dialogs.
     */
    private static ProgressDialog loadingDialog;

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    /** Shows one loading dialog over the activity, or hides the one shown. */
    public static void showLoadingDialog(Activity activity, boolean show) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (show) {
            // Indeterminate and not cancelable by the user, so it stays until showLoadingDialog is
            // called again.
            loadingDialog = ProgressDialog.show(activity, null, null, true, false);
        }
    }
}
