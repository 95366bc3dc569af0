/*
 * Receives Huawei push agent callbacks. It stores the first device token it is given. A payload
 * equal to the ping URL triggers a server ping, and any other payload is split into
 * NotificationData and handed to NotificationIntentService. Message payloads are read as UTF-8
 * text with one field per line, in the order title, content, target, source id and message uid.
 * Every non-ping message posts NotificationMessageArrivedEvent on the default EventBus before the
 * service is started.
 */
package me.belrora.yoc.app.model.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;

import me.belrora.yoc.R;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.model.Events;
import me.belrora.yoc.support.serversdk.api.response.SimpleResponse;
import me.belrora.yoc.support.util.LogUtil;
import me.belrora.yoc.support.util.StringUtil;

import rx.functions.Action1;

public class HwPushNotificationDataReceiver extends PushEventReceiver {
    private static final String PING_URL = "yoc://device/ping";

    @Override
    public void onToken(Context context, String token, android.os.Bundle extras){
        String deviceToken;
        if(!StringUtil.isEmpty(token)) {
            // A token already in the preference store is kept, so only the first token ever
            // received is saved; nothing is uploaded from here.
            deviceToken = AppServices.getInstance().getPreferenceStore().getString("device_token");
            LogUtil.debug("###", "deviceToken is " + deviceToken);
            if(StringUtil.isEmpty(deviceToken)) {
                AppServices.getInstance().getPreferenceStore().putString("device_token", token);
            }
        }

    }

    @Override
    public boolean onPushMsg(Context context, byte[] payload, android.os.Bundle extras){
        try {
            // The whole payload must equal the ping URL; a ping returns early without posting the
            // event or building a notification, and the ping result is discarded.
            if (new String(payload,"UTF-8").equals(PING_URL)) {
                AppServices.getRxServerSdk().ping().subscribe(new Action1<SimpleResponse>() {
                    @Override
                    public void call(SimpleResponse response) {
                        // the ping response needs no handling
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.debug("###", throwable.getMessage());
                    }
                });

                return true;
            }
        }
        catch (UnsupportedEncodingException e){
            LogUtil.debug("###", e.getMessage());
        }

        EventBus.getDefault().post(new Events.NotificationMessageArrivedEvent());

        String[] data;
        try {
            String msg = new String(payload, "UTF-8");
            data = msg.split("\n");
        }
        catch (UnsupportedEncodingException e){
            data = new String(payload).split("\n");
        }

        // A single line is taken as content under a generic title: payload "Hello" gives
        // {has_new_notification text, "Hello", "", "", ""}. An empty payload splits to one empty
        // string and ends here too.
        if (data.length == 1) {
            String msg = data[0];
            data = new String[5];
            data[0] = context.getString(R.string.has_new_notification);
            data[1] = msg;
            data[2] = "";
            data[3] = "";
            data[4] = "";
        }
        // Two to four lines leave the missing fields empty; split drops empty trailing lines.
        else if (data.length < 5) {
            String[] lines = data;
            data = new String[]{"", "", "", "", ""};
            // Example: "A\nB\nC" becomes {"A", "B", "C", "", ""}. Payloads with more than five
            // lines keep only the first five fields.
            System.arraycopy(lines, 0, data, 0, lines.length);
        }

        NotificationData notificationData = new NotificationData(data[0], data[1], data[2], data[3], data[4]);

        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(NotificationIntentService.ACTION_BUILD_NOTIFICATION);
        intent.putExtra("data", notificationData);
        context.startService(intent);

        // Returning true reports the message as handled.
        return true;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, android.os.Bundle extras){
        super.onEvent(context, event, extras);
    }
}
