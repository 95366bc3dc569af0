package me.belrora.yoc.app.model.version;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

import me.belrora.yoc.account.model.AccountService;

import rx.Observable;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\bf\u0018\0  2\u00020\u0001:\u0001 J\u001c\u0010\u0012\u001a\u000e\u0012\n\u0012\b\u0018\u00010\u0004R\u00020\u00050\u00032\u0006\u0010\u0013\u001a\u00020\tH&J\b\u0010\u0014\u001a\u00020\u0015H&J\u0014\u0010\u0016\u001a\u00020\u00152\n\u0010\u000b\u001a\u00060\u0004R\u00020\u0005H&J\b\u0010\u0017\u001a\u00020\u0015H&J\u0010\u0010\u0018\u001a\u00020\u00152\u0006\u0010\u0019\u001a\u00020\u001aH&J\u0014\u0010\u001b\u001a\u00020\u00152\n\u0010\u000b\u001a\u00060\u0004R\u00020\u0005H&J\u0014\u0010\u001c\u001a\u00020\t2\n\u0010\u000b\u001a\u00060\u0004R\u00020\u0005H&J\u0014\u0010\u001d\u001a\u00020\t2\n\u0010\u000b\u001a\u00060\u0004R\u00020\u0005H&J\b\u0010\u001e\u001a\u00020\tH&J\b\u0010\u001f\u001a\u00020\tH&R\u001e\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0018\u00010\u0004R\u00020\u00050\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0006\u0010\u0007R\u0018\u0010\b\u001a\b\u0012\u0004\u0012\u00020\t0\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\u0007R\u001e\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0018\u00010\u0004R\u00020\u00050\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\f\u0010\u0007R\u0018\u0010\r\u001a\u00020\tX\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011\u00a8\u0006!", d2 = {"Lme/belrora/yoc/app/model/version/AppVersionService;",
        "", "autoDownloadedO", "Lrx/Observable;", "Lme/belrora/yoc/account/model/AccountService$NewVersionData;",
        "Lme/belrora/yoc/account/model/AccountService;", "getAutoDownloadedO", "()Lrx/Observable;", "hasNewVersion", "",
        "getHasNewVersion", "newVersionData", "getNewVersionData", "userChecked", "getUserChecked", "()Z",
        "setUserChecked", "(Z)V", "check", "filterIgnored", "deinit", "", "download", "ignore", "init", "context",
        "Landroid/content/Context;", "install", "isDownloaded", "isDownloading", "upgrade", "upgradeEnable",
        "Companion", "app_prodEncryptedRelease"})
public interface AppVersionService {
    public static final Companion Companion = new Companion(null);

    @Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lme/belrora/yoc/app/model/version/AppVersionService$Companion;",
            "", "()V", "getInstance", "Lme/belrora/yoc/app/model/version/AppVersionService;", "context",
            "Landroid/content/Context;", "app_prodEncryptedRelease"})
    public static final class Companion {
        @org.jetbrains.annotations.NotNull
        public final AppVersionService getInstance(@org.jetbrains.annotations.NotNull Context context) {
            try {
                Intrinsics.checkParameterIsNotNull(context, "context");
                String channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
                if (channel != null) {
                    switch (channel) {
                        case "googlePlay":
                            return NoVersionService.INSTANCE;
                        case "baidu":
                            return NoVersionService.INSTANCE;
                        default:
                            break;
                    }
                }
                return AppVersionServiceImpl.INSTANCE;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private  Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @org.jetbrains.annotations.NotNull
    Observable<AccountService.NewVersionData> check(boolean upgrade);

    boolean filterIgnored(@org.jetbrains.annotations.NotNull AccountService.NewVersionData newVersionData);

    void init(@org.jetbrains.annotations.NotNull Context context);

    @org.jetbrains.annotations.NotNull
    Observable<AccountService.NewVersionData> getAutoDownloadedO();

    @org.jetbrains.annotations.NotNull
    Observable<Boolean> getHasNewVersion();

    @org.jetbrains.annotations.NotNull
    Observable<AccountService.NewVersionData> getNewVersionData();

    boolean getUserChecked();

    void setUserChecked(boolean userChecked);

    void deinit();

    void download(@org.jetbrains.annotations.NotNull AccountService.NewVersionData newVersionData);

    boolean isDownloaded(@org.jetbrains.annotations.NotNull AccountService.NewVersionData newVersionData);

    boolean isDownloading();

    void ignore();

    void install(@org.jetbrains.annotations.NotNull AccountService.NewVersionData newVersionData);

    boolean upgradeEnable();
}
