package me.belrora.yoc.app.model.version;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import me.belrora.yoc.account.model.AccountService;

import rx.Observable;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0013\u001a\u000e\u0012\n\u0012\b\u0018\u00010\u0005R\u00020\u00060\u00042\u0006\u0010\u0014\u001a\u00020\nH\u0016J\b\u0010\u0015\u001a\u00020\u0016H\u0016J\u0014\u0010\u0017\u001a\u00020\u00162\n\u0010\f\u001a\u00060\u0005R\u00020\u0006H\u0016J\b\u0010\u0018\u001a\u00020\u0016H\u0016J\u0010\u0010\u0019\u001a\u00020\u00162\u0006\u0010\u001a\u001a\u00020\u001bH\u0016J\u0014\u0010\u001c\u001a\u00020\u00162\n\u0010\f\u001a\u00060\u0005R\u00020\u0006H\u0016J\u0014\u0010\u001d\u001a\u00020\n2\n\u0010\f\u001a\u00060\u0005R\u00020\u0006H\u0016J\u0014\u0010\u001e\u001a\u00020\n2\n\u0010\f\u001a\u00060\u0005R\u00020\u0006H\u0016J\b\u0010\u001f\u001a\u00020\nH\u0016J\b\u0010 \u001a\u00020\nH\u0016R \u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0018\u00010\u0005R\u00020\u00060\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\bR \u0010\f\u001a\u000e\u0012\n\u0012\b\u0018\u00010\u0005R\u00020\u00060\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\r\u0010\bR\u001a\u0010\u000e\u001a\u00020\nX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012\u00a8\u0006!", d2 = {"Lme/belrora/yoc/app/model/version/NoVersionService;",
        "Lme/belrora/yoc/app/model/version/AppVersionService;", "()V", "autoDownloadedO", "Lrx/Observable;",
        "Lme/belrora/yoc/account/model/AccountService$NewVersionData;", "Lme/belrora/yoc/account/model/AccountService;",
        "getAutoDownloadedO", "()Lrx/Observable;", "hasNewVersion", "", "getHasNewVersion", "newVersionData",
        "getNewVersionData", "userChecked", "getUserChecked", "()Z", "setUserChecked", "(Z)V", "check", "filterIgnored",
        "deinit", "", "download", "ignore", "init", "context", "Landroid/content/Context;", "install", "isDownloaded",
        "isDownloading", "upgrade", "upgradeEnable", "app_prodEncryptedRelease"})
public final class NoVersionService implements AppVersionService {
    public static NoVersionService INSTANCE = null;
    private static boolean userChecked;
    @org.jetbrains.annotations.NotNull
    private static Observable<AccountService.NewVersionData> newVersionData = Observable.empty();

    @Override
    @org.jetbrains.annotations.NotNull
    public Observable<AccountService.NewVersionData> getAutoDownloadedO() {
        return Observable.empty();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Observable<Boolean> getHasNewVersion() {
        return Observable.empty();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Observable<AccountService.NewVersionData> getNewVersionData() {
        return newVersionData;
    }

    @Override
    public void setUserChecked(boolean userChecked) {
        NoVersionService.userChecked = userChecked;
    }

    @Override
    public boolean getUserChecked() {
        return userChecked;
    }

    @Override
    public void deinit() {
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Observable<AccountService.NewVersionData> check(boolean upgrade) {
        return Observable.empty();
    }

    @Override
    public void init(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public boolean isDownloading() {
        return false;
    }

    @Override
    public void ignore() {
    }

    @Override
    public boolean upgradeEnable() {
        return false;
    }

    @Override
    public void install(@org.jetbrains.annotations.NotNull AccountService.NewVersionData newVersionData) {
        Intrinsics.checkParameterIsNotNull(newVersionData, "newVersionData");
    }

    @Override
    public boolean filterIgnored(@org.jetbrains.annotations.NotNull AccountService.NewVersionData newVersionData) {
        Intrinsics.checkParameterIsNotNull(newVersionData, "newVersionData");
        return false;
    }

    @Override
    public boolean isDownloaded(@org.jetbrains.annotations.NotNull AccountService.NewVersionData newVersionData) {
        Intrinsics.checkParameterIsNotNull(newVersionData, "newVersionData");
        return false;
    }

    @Override
    public void download(@org.jetbrains.annotations.NotNull AccountService.NewVersionData newVersionData) {
        Intrinsics.checkParameterIsNotNull(newVersionData, "newVersionData");
    }

    private  NoVersionService() {
        INSTANCE = this;
    }

    static {
        new NoVersionService();
    }
}
