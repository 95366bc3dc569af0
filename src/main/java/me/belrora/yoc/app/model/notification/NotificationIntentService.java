/*
 * Builds and posts a system notification from the NotificationData in the "data" extra. It acts
 * only on ACTION_BUILD_NOTIFICATION intents and only while an account is present. Tapping the
 * notification opens LaunchScreenActivity or MainActivity, chosen from the account, with an extra
 * marking the message as email or chat. Email messages, meaning both source id and message uid are
 * non-empty, also get mark-seen and delete actions. These start NotificationHandlerService with
 * handler types 1 and 2. The notification id is the data's hashCode, so data with equal hash codes
 * replaces an earlier notification.
 */
package me.belrora.yoc.app.model.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import me.belrora.yoc.R;
import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.account.ui.LaunchScreenActivity;
import me.belrora.yoc.app.ui.MainActivity;
import me.belrora.yoc.support.db.AccountDbHelper;
import me.belrora.yoc.support.util.StringUtil;

/**
 * 通知构建服务
 *
 */
public class NotificationIntentService extends IntentService {
    /**
     * The push receivers send intents with this action.
     */
    public static final String ACTION_BUILD_NOTIFICATION = "yoc.action.BUILD_NOTIFICATION";
    public static final String EXTRA_EMAIL_MESSAGE_ARRIVED = "email_message_arrived";
    public static final String EXTRA_CHAT_MESSAGE_ARRIVED = "chat_message_arrived";

    public NotificationIntentService() {
        super("NotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Account account = AccountService.getInstance().getAccount();
        // With no account present, the intent is dropped and nothing is shown.
        if (intent != null && ACTION_BUILD_NOTIFICATION.equals(intent.getAction()) && account != null) {
            NotificationData notificationData = intent.getParcelableExtra("data");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setContentTitle(notificationData.getTitle());
            builder.setContentText(notificationData.getContent());
            builder.setAutoCancel(true);
            // Green light, on for 3000 ms and off for 100 ms.
            builder.setLights(Color.GREEN, 3000, 100);
            // No initial delay, then three 100 ms buzzes separated by 100 ms pauses.
            long [] pattern = {0, 100, 100, 100, 100, 100};
            builder.setVibrate(pattern);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setTicker(notificationData.getContent());

            Intent launchIntent = new Intent();
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The launcher category and MAIN action make the tap start the launch screen the same
            // way the launcher icon does.
            if (AccountDbHelper.INSTANCE.needsLaunchScreen(account)) {
                launchIntent.setClass(getApplicationContext(), LaunchScreenActivity.class);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setAction(Intent.ACTION_MAIN);
            }
            else {
                launchIntent.setClass(getApplicationContext(), MainActivity.class);
            }

            // Any notification without both ids, including every single-line Huawei message, is
            // flagged as chat.
            if (StringUtil.isNotEmpty(notificationData.getSourceId()) && StringUtil.isNotEmpty(notificationData.getMessageUid())) {
                launchIntent.putExtra(NotificationIntentService.EXTRA_EMAIL_MESSAGE_ARRIVED, true);
            }
            else {
                launchIntent.putExtra(NotificationIntentService.EXTRA_CHAT_MESSAGE_ARRIVED, true);
            }

            builder.setSmallIcon(R.drawable.mipush_small_notification);

            // Request code 0 with FLAG_UPDATE_CURRENT means later notifications to the same
            // activity share one PendingIntent. Their extras overwrite those of earlier ones,
            // because extras take no part in intent matching.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            if (StringUtil.isNotEmpty(notificationData.getSourceId()) && StringUtil.isNotEmpty(notificationData.getMessageUid())) {
                Intent messageReadIntent = new Intent(getApplicationContext(), NotificationHandlerService.class);
                messageReadIntent.putExtra("source_id", notificationData.getSourceId());
                messageReadIntent.putExtra("message_uid", notificationData.getMessageUid());
                messageReadIntent.putExtra("handler_type", 1);
                messageReadIntent.putExtra("notification_id", notificationData.hashCode());
                messageReadIntent.setAction("yoc.action.HANDLE_NOTIFICATION");
                // Request codes from the notification id keep the read and delete PendingIntents of
                // each notification apart, because intents that differ only in extras would match.
                builder.addAction(0, getString(R.string.mark_seen), PendingIntent.getService(getApplicationContext(), 2 * notificationData.hashCode() + 1, messageReadIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                Intent messageDeleteIntent = new Intent(getApplicationContext(), NotificationHandlerService.class);
                messageDeleteIntent.putExtra("source_id", notificationData.getSourceId());
                messageDeleteIntent.putExtra("message_uid", notificationData.getMessageUid());
                messageDeleteIntent.putExtra("handler_type", 2);
                messageDeleteIntent.putExtra("notification_id", notificationData.hashCode());
                messageDeleteIntent.setAction("yoc.action.HANDLE_NOTIFICATION");
                // With hashCode 7, delete uses code 14 and read uses 15. Hash 8 gives 16 and 17,
                // so read and delete codes differ by parity and do not overlap between adjacent
                // ids.
                builder.addAction(0, getString(R.string.delete), PendingIntent.getService(getApplicationContext(), 2 * notificationData.hashCode(), messageDeleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            // The same hashCode is passed as "notification_id" to the handler actions so they can
            // address this notification.
            notificationManager.notify(notificationData.hashCode(), builder.build());

        }
    }
}
