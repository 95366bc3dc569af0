/*
 * Checks two kinds of pending work at launch: the account database, when AccountDbHelper says the
 * current account needs this screen, and the app data, when the saved version differs from the
 * installed one. With neither, it records the version and goes straight on. Otherwise it runs both
 * in order on an io thread and shows the progress before opening MainActivity.
 */
package me.belrora.yoc.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.app.ui.MainActivity;
import me.belrora.yoc.app.model.version.VersionConstants;
import me.belrora.yoc.support.db.AccountDbHelper;
import me.belrora.yoc.support.db.migrations.MigrationsListener;
import me.belrora.yoc.support.preference.PreferenceStore;
import me.belrora.yoc.support.util.VersionUtils;
import me.belrora.yoc.support.versionmigration.VersionMigrationManager;
import me.belrora.yoc.support.versionmigration.VersionMigrationsListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Runs the pending database and version migrations, showing their progress, then opens the main screen. */
public class LaunchScreenActivity extends Activity {
    private TextView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PreferenceStore preferences = AppServices.getInstance().getPreferenceStore();
        final String savedVersion = preferences.getString(VersionConstants.getVERSION_PREFERENCES());
        final String currentVersion = VersionUtils.Companion.installedVersion(this);
        final Account account = AccountService.getInstance().getAccount();
        final boolean dbPending = account != null && AccountDbHelper.INSTANCE.needsLaunchScreen(account);
        // A null saved version, as on a first install, means nothing to migrate; a saved "1.2"
        // with "1.3" installed is pending.
        final boolean versionPending = savedVersion != null && !savedVersion.equals(currentVersion);
        if (!dbPending && !versionPending) {
            // Recorded even when nothing ran, so a first install stores its version and a later
            // upgrade is noticed.
            preferences.putString(VersionConstants.getVERSION_PREFERENCES(), currentVersion);
            openMain();
            return;
        }
        progressView = new TextView(this);
        setContentView(progressView);
        // subscribeOn moves the callable to an io thread, and observeOn brings its finish back to
        // the main thread for startActivity.
        Observable.fromCallable(() -> {
            if (dbPending) {
                AccountDbHelper.INSTANCE.open(account, new MigrationsListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress) {
                        // The listener may be called off the main thread, so showProgress posts
                        // the text update to it.
                        showProgress(progress);
                    }
                });
            }
            if (versionPending) {
                VersionMigrationManager.INSTANCE.onUpgrade(savedVersion, new VersionMigrationsListener() {
                    @Override
                    public void onMigrate(float progress) {
                        showProgress(progress);
                    }
                });
            }
            // Written only after both steps have returned, so a run cut short repeats the version
            // migration on the next launch.
            preferences.putString(VersionConstants.getVERSION_PREFERENCES(), currentVersion);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(done -> openMain());
    }

    private void showProgress(final float progress) {
        // progress is a fraction: 0.456 becomes Math.round(45.6) = 46, shown as "46%".
        runOnUiThread(() -> progressView.setText(Math.round(progress * 100) + "%"));
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the launch screen off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
