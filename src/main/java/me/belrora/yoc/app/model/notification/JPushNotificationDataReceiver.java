package me.belrora.yoc.app.model.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.model.Events;
import me.belrora.yoc.support.util.LogUtil;
import me.belrora.yoc.support.util.StringUtil;
import me.belrora.yoc.support.util.rx.NoOpSubscriber;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@Metadata(mv = {1, 1, 1}, bv = {1, 0, 0}, k = 1, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f"}, d2 = {"Lme/belrora/yoc/app/model/notification/JPushNotificationDataReceiver;", "Landroid/content/BroadcastReceiver;", "()V", "KEY_SID", "", "KEY_TO", "KEY_UID", "_TAG", "__KEY_SERVER_PING", "onReceive", "", "context", "Landroid/content/Context;", "intent", "Landroid/content/Intent;", "app_prodEncryptedRelease"})
public final class JPushNotificationDataReceiver extends BroadcastReceiver {
    private final String KEY_TO = "to";
    private final String KEY_SID = "sid";
    private final String KEY_UID = "uid";
    private final String __KEY_SERVER_PING = "yoc://device/ping";
    private final String _TAG = "JPushNotificationDataReceiver";

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        try {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (Intrinsics.areEqual(intent.getAction(), JPushInterface.ACTION_REGISTRATION_ID)) {
                    if (StringUtil.isEmpty(AppServices.getInstance().getPreferenceStore().getString("device_token"))) {
                        String deviceToken = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                        AppServices.getInstance().getPreferenceStore().putString("device_token", deviceToken);
                        AccountService.getInstance().uploadDeviceToken();
                    }
                } else if (Intrinsics.areEqual(intent.getAction(), JPushInterface.ACTION_MESSAGE_RECEIVED)) {
                    if (Intrinsics.areEqual(this.__KEY_SERVER_PING, bundle.getString(JPushInterface.EXTRA_MESSAGE))) {
                        LogUtil.debug(this._TAG, "pinging receive.");
                        AppServices.getRxServerSdk().ping().subscribe(new NoOpSubscriber<>());
                        return;
                    }
                    EventBus.getDefault().post(new Events.NotificationMessageArrivedEvent());
                    String title = bundle.getString(JPushInterface.EXTRA_TITLE);
                    String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                    String to = "";
                    String sourceId = "";
                    String messageUid = "";
                    String receiveExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    if (receiveExtras != null) {
                        JSONObject jsonObject = new JSONObject(receiveExtras);
                        to = jsonObject.getString(this.KEY_TO);
                        Intrinsics.checkExpressionValueIsNotNull(to, "data.getString(KEY_TO)");
                        sourceId = jsonObject.getString(this.KEY_SID);
                        Intrinsics.checkExpressionValueIsNotNull(sourceId, "data.getString(KEY_SID)");
                        messageUid = jsonObject.getString(this.KEY_UID);
                        Intrinsics.checkExpressionValueIsNotNull(messageUid, "data.getString(KEY_UID)");
                    }

                    Intent serviceIntent = new Intent(context, NotificationIntentService.class);
                    serviceIntent.setAction("yoc.action.BUILD_NOTIFICATION");
                    serviceIntent.putExtra("data", new NotificationData(title, message, to, sourceId, messageUid));
                    if (context == null) {
                        Intrinsics.throwNpe();
                    }
                    context.startService(serviceIntent);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    // Passes checked exceptions such as JSONException on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
