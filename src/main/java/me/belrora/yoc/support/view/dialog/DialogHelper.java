/*
 * Wraps an AlertDialog in an Observable that emits one Boolean and then completes; the short form
 * shows only an OK button and can be cancelled.
 */
package me.belrora.yoc.support.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import rx.Observable;

public final class DialogHelper {
    public static Observable<Boolean> show(Context context, String title, String message) {
        return show(context, title, message, context.getString(android.R.string.ok), null, true);
    }

    /** Emits true for the positive button, false for the negative one or a cancel. */
    public static Observable<Boolean> show(Context context, String title, String message, String positive, String negative, boolean cancelable) {
        // Observable.create runs this body on each subscribe, so every subscriber gets its own
        // dialog; it must run on the main thread.
        return Observable.create(subscriber -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positive, (dialog, which) -> { subscriber.onNext(true); subscriber.onCompleted(); })
                    .setOnCancelListener(dialog -> { subscriber.onNext(false); subscriber.onCompleted(); });
            // When negative is null no second button appears, and false can then come only from a
            // cancel.
            if (negative != null) {
                builder.setNegativeButton(negative, (dialog, which) -> { subscriber.onNext(false); subscriber.onCompleted(); });
            }
            builder.show();
        });
    }
}
