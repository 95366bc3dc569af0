/*
 * Receives Xiaomi push callbacks. When registration succeeds, it stores the first device token and
 * makes sure that token is set as a MiPush alias. When a notification arrives, it removes the
 * notification MiPush showed, posts NotificationMessageArrivedEvent and rebuilds the notification
 * through NotificationIntentService. The rebuilt notification uses the URL-decoded title and
 * description plus the to, sid and uid extras. Pass-through messages and command results only
 * defer to the superclass, and clicks add just a log line.
 */
package me.belrora.yoc.app.model.notification;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.model.Events;
import me.belrora.yoc.support.util.LogUtil;
import me.belrora.yoc.support.util.StringUtil;

/**
 * 小米推送通知消息接收器
 *
 */
public class MiPushNotificationDataReceiver extends PushMessageReceiver {
    /**
     * Keys looked up in the message extras map; any key that is absent yields null in
     * NotificationData.
     */
    private static final String KEY_TO = "to";
    private static final String KEY_SID = "sid";
    private static final String KEY_UID = "uid";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);

        LogUtil.debug("###", "onNotificationMessageClicked. title is: " + message.getTitle() + " , content is: " + message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        // Clears the notification MiPush displayed by its notify id, so only the one built by
        // NotificationIntentService remains.
        MiPushClient.clearNotification(context.getApplicationContext(),message.getNotifyId());

        LogUtil.debug("###", "onNotificationMessageArrived. title is: " + message.getTitle() + " , description is: " + message.getDescription());

        EventBus.getDefault().post(new Events.NotificationMessageArrivedEvent());

        String title = message.getTitle();
        String description = message.getDescription();
        Map<String,String> extra = message.getExtra();
        String to = extra.get(KEY_TO);
        String sourceId = extra.get(KEY_SID);
        String messageUid = extra.get(KEY_UID);
        try {
            // Decoding turns percent escapes into characters and '+' into spaces. A malformed
            // escape throws IllegalArgumentException. If only the description fails, the title
            // stays decoded and the description stays raw.
            title = URLDecoder.decode(title, "UTF-8");
            description = URLDecoder.decode(description, "UTF-8");
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // fall back to the undecoded title and description
        }
        NotificationData notificationData = new NotificationData(title, description, to, sourceId, messageUid);

        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(NotificationIntentService.ACTION_BUILD_NOTIFICATION);
        intent.putExtra("data", notificationData);
        context.startService(intent);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Only a successful register command is handled; failed or other commands are ignored.
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == ErrorCode.SUCCESS) {
            String deviceToken = AppServices.getInstance().getPreferenceStore().getString("device_token");

            LogUtil.debug("###", "deviceToken is " + deviceToken);

            if (StringUtil.isEmpty(deviceToken)) {
                List<String> argList = message.getCommandArguments();
                // The registration id is the first command argument. If no arguments came back,
                // the token stays null and nothing is stored.
                deviceToken = (argList != null && argList.size() > 0 ) ? argList.get(0) : null;

                if (deviceToken != null ) {
                    AppServices.getInstance().getPreferenceStore().putString("device_token", deviceToken);
                }
            }

            // Sets the token as an alias unless MiPush already reports it among the device's
            // aliases, which avoids a repeated setAlias call on every registration.
            if (!MiPushClient.getAllAlias(context).contains(deviceToken)) {
                LogUtil.debug("###", "deviceToken is not regist");
                MiPushClient.setAlias(context, deviceToken, "");
            }
        }
    }
}
