/*
 * Keeps the app up to date. check() compares each version reported by AccountService with the
 * installed one, publishes the result to three subjects and, when asked, starts a DownloadManager
 * download of the APK. The DownloadManager task id is kept in the preference store, so
 * isDownloading(), the completion receiver and later checks all follow the same last-started task.
 * init() has to run before the methods that read context. A finished APK is announced on
 * autoDownloaded and can then be opened with install().
 */
package me.belrora.yoc.app.model.version;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import me.belrora.yoc.R;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.support.preference.PreferenceStore;
import me.belrora.yoc.support.util.VersionUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/** Updates the app itself: newest version from the server, download through DownloadManager, install. */
public final class AppVersionServiceImpl implements AppVersionService {
    /**
     * Assigned by the private constructor, which the static block runs once when the class
     * initializes.
     */
    public static AppVersionServiceImpl INSTANCE = null;
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String DOWNLOAD_PROVIDER = "com.android.providers.downloads";
    /**
     * BehaviorSubject replays its latest value to new subscribers, so observers that subscribe
     * late still learn the last check's result.
     */
    private final BehaviorSubject<Boolean> hasNewVersion = BehaviorSubject.create();
    private final BehaviorSubject<AccountService.NewVersionData> newVersionData = BehaviorSubject.create();
    /**
     * PublishSubject emits only to current subscribers, so an APK announced before anyone
     * subscribes is not replayed.
     */
    private final PublishSubject<AccountService.NewVersionData> autoDownloaded = PublishSubject.create();
    private Context context;
    private BroadcastReceiver downloadCompleteReceiver;
    private boolean userChecked;

    @Override
    public void init(Context context) {
        // Unregisters any earlier receiver first, so calling init twice does not leave two
        // receivers registered.
        deinit();
        // Keeps the application context, so this long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AccountService.NewVersionData data = newVersionData.getValue();
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // DownloadManager broadcasts completion for every download. Only the task whose id
                // matches the stored id is announced, and only for the version last seen by check.
                // For example, with stored id 42, a broadcast carrying id 17 is ignored.
                if (data != null && id == downloadTaskId() && isDownloaded(data)) {
                    autoDownloaded.onNext(data);
                }
            }
        };
        this.context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void deinit() {
        if (downloadCompleteReceiver != null) {
            context.unregisterReceiver(downloadCompleteReceiver);
            downloadCompleteReceiver = null;
        }
    }

    /** The server's newest version when it is newer than the installed one; with upgrade, it is downloaded too. */
    @Override
    public Observable<AccountService.NewVersionData> check(final boolean upgrade) {
        // filter publishes false to hasNewVersion for a version that is not newer than the
        // installed one, then drops it. Only newer versions reach doOnNext.
        return AccountService.getInstance().getNewestVersion$().filter(data -> {
            boolean newer = VersionUtils.Companion.isBelow(VersionUtils.Companion.installedVersion(context), data.version);
            hasNewVersion.onNext(newer);
            return newer;
        }).doOnNext(data -> {
            newVersionData.onNext(data);
            // Auto-download needs all three conditions: upgrade requested, the version not
            // ignored, and the download provider enabled. An APK already on disk is announced at
            // once. Otherwise a download starts only if the stored task is not still pending,
            // running or paused.
            if (upgrade && filterIgnored(data) && upgradeEnable()) {
                if (isDownloaded(data)) {
                    autoDownloaded.onNext(data);
                } else if (!isDownloading()) {
                    download(data);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> getHasNewVersion() {
        return hasNewVersion.asObservable();
    }

    @Override
    public Observable<AccountService.NewVersionData> getNewVersionData() {
        return newVersionData.asObservable();
    }

    @Override
    public Observable<AccountService.NewVersionData> getAutoDownloadedO() {
        return autoDownloaded.asObservable();
    }

    @Override
    public boolean getUserChecked() {
        return userChecked;
    }

    @Override
    public void setUserChecked(boolean userChecked) {
        this.userChecked = userChecked;
    }

    /** Ignores the newest version known. */
    @Override
    public void ignore() {
        AccountService.NewVersionData data = newVersionData.getValue();
        if (data != null) {
            preferences().putString(DownloadConstants.getPreferenceIgnoredVersion(), data.version);
        }
    }

    /** True when the version is not the ignored one. */
    @Override
    public boolean filterIgnored(AccountService.NewVersionData newVersionData) {
        // A version stored by ignore() stays ignored only until a different version arrives. A
        // null stored value never equals the version, so in that case nothing is filtered.
        return !newVersionData.version.equals(preferences().getString(DownloadConstants.getPreferenceIgnoredVersion()));
    }

    @Override
    public void download(AccountService.NewVersionData newVersionData) {
        File file = apkFile(newVersionData);
        file.getParentFile().mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newVersionData.url))
                .setTitle(context.getString(R.string.app_name) + " " + newVersionData.version)
                .setDescription(newVersionData.description)
                .setMimeType(APK_MIME_TYPE)
                .setDestinationUri(Uri.fromFile(file));
        long id = downloadManager().enqueue(request);
        // Overwrites any earlier task id, so only the most recent download is followed by
        // isDownloading() and by the completion receiver.
        preferences().putString(DownloadConstants.getPreferenceDownloadTaskId(), String.valueOf(id));
    }

    @Override
    public boolean isDownloading() {
        long id = downloadTaskId();
        // A negative id means no task id is stored.
        if (id < 0) {
            return false;
        }
        Cursor cursor = downloadManager().query(new DownloadManager.Query().setFilterById(id));
        try {
            // A task that DownloadManager no longer knows counts as not downloading.
            if (!cursor.moveToFirst()) {
                return false;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // The DownloadManager status constants are distinct bits, so the mask tests whether
            // the status is one of the three in-progress states. Successful and failed tasks count
            // as not downloading.
            return (status & (DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED)) != 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean isDownloaded(AccountService.NewVersionData newVersionData) {
        // The file name depends on the version, but the in-progress check looks at the single
        // stored task, whichever version that task belongs to.
        return apkFile(newVersionData).exists() && !isDownloading();
    }

    @Override
    public void install(AccountService.NewVersionData newVersionData) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile(newVersionData)), APK_MIME_TYPE);
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The app can update itself while the system's download provider is enabled. */
    @Override
    public boolean upgradeEnable() {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PROVIDER);
            // Only the default and explicitly enabled states count, so any disabled state turns
            // auto-download off. getApplicationEnabledSetting throws IllegalArgumentException when
            // the package does not exist, and that also yields false.
            return state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private File apkFile(AccountService.NewVersionData data) {
        // For example, version "2.1" gives <external storage>/<download path>/<package
        // name>-2.1.apk. Each version has its own file, so an older APK never satisfies a check
        // for a newer version.
        return new File(Environment.getExternalStorageDirectory(), DownloadConstants.getDownloadPath() + "/" + context.getPackageName() + "-" + data.version + ".apk");
    }

    private long downloadTaskId() {
        String id = preferences().getString(DownloadConstants.getPreferenceDownloadTaskId());
        // download() stores the id as decimal text. A null entry maps to -1.
        return id == null ? -1 : Long.parseLong(id);
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private PreferenceStore preferences() {
        return AppServices.getInstance().getPreferenceStore();
    }

    private AppVersionServiceImpl() {
        // The constructor is private and only the static block calls it, so this assignment
        // happens once.
        INSTANCE = this;
    }

    static {
        new AppVersionServiceImpl();
    }
}
