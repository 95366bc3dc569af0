package me.belrora.yoc.support.util.socialshare;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import me.belrora.yoc.R;
import me.belrora.yoc.app.ui.ToastUtils;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nJ\u000e\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\nJ\u000e\u0010\u000e\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f"}, d2 = {"Lme/belrora/yoc/support/util/socialshare/TwitterShareHelper;", "", "()V", "context", "Landroid/content/Context;", "PostImageOnTwitter", "", "resourceId", "", "msg", "", "appInstalledOrNot", "", "uri", "setContext", "app_prodEncryptedRelease"})
public final class TwitterShareHelper {
    private Context context;

    public final void setContext(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final boolean appInstalledOrNot(@NotNull String packageName) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        if (this.context == null) {
            Intrinsics.throwNpe();
        }
        try {
            PackageManager packageManager = this.context.getPackageManager();
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void PostImageOnTwitter(int resourceId, @NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        if (appInstalledOrNot("com.twitter.android")) {
            if (this.context == null) {
                Intrinsics.throwNpe();
            }
            PackageManager pm = this.context.getPackageManager();
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                if (StringsKt.contains(packageName, "com.twitter.android", false)) {
                    if (StringsKt.contains(info.activityInfo.name, "com.twitter.android.composer", false)) {
                        Intent shareintent = new Intent();
                        shareintent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                        shareintent.setAction("android.intent.action.SEND");
                        shareintent.setType("image/*");
                        shareintent.putExtra("android.intent.extra.TEXT", msg);
                        shareintent.putExtra("android.intent.extra.SUBJECT", "Post Image");
                        shareintent.putExtra("android.intent.extra.STREAM", Uri.parse("android.resource://" + "me.belrora.yoc" + '/' + resourceId));
                        shareintent.setPackage(packageName);
                        if (this.context == null) {
                            Intrinsics.throwNpe();
                        }
                        this.context.startActivity(shareintent);
                    }
                }
            }
            return;
        }
        ToastUtils.show(this.context, R.string.app_not_install);
    }
}
