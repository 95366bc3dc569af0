/*
 * Handles the action attached to an e-mail notification on IntentService's worker thread. It opens
 * the current account's database, applies the chosen change to the MESSAGE row named by the
 * source_id and message_uid extras, and then dismisses the notification.
 */
package me.belrora.yoc.app.model.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.support.db.AccountDbHelper;

/** Runs a notification's e-mail action (handler_type 1: mark seen, 2: delete), then cancels the notification. */
public class NotificationHandlerService extends IntentService {
    public static final String ACTION_HANDLE_NOTIFICATION = "yoc.action.HANDLE_NOTIFICATION";

    public NotificationHandlerService() {
        super("NotificationHandlerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other action return here and leave their notification shown.
        if (intent == null || !ACTION_HANDLE_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        Account account = AccountService.getInstance().getAccount();
        if (account != null) {
            SQLiteDatabase db = AccountDbHelper.INSTANCE.open(account, null);
            Object[] args = {intent.getStringExtra("source_id"), intent.getStringExtra("message_uid")};
            int type = intent.getIntExtra("handler_type", 0);
            if (type == 1) {
                db.execSQL("UPDATE MESSAGE SET SEEN = 1 WHERE SOURCE_ID = ? AND UID = ?", args);
            } else if (type == 2) {
                db.execSQL("DELETE FROM MESSAGE WHERE SOURCE_ID = ? AND UID = ?", args);
            }
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("notification_id", 0));
    }
}
