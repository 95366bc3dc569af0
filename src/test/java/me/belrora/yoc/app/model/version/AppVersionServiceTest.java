/*
 * Checks that AppVersionService.Companion.getInstance returns AppVersionServiceImpl by default and
 * NoVersionService when the UMENG_CHANNEL meta-data is googlePlay or baidu, then walks one service
 * through check, ignore, automatic download and install. The second test sets the server's newest
 * version between steps, toggles the enabled state of the downloads provider package, and reads
 * requests from the shadow DownloadManager. The service must be initialised before checking, and
 * deinit with the server stop runs in finally so a failed assert does not leave them running.
 */
package me.belrora.yoc.app.model.version;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

/** The update service chosen by channel; check, ignore, download and install against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void channelChoosesService() {
        assertSame(AppVersionServiceImpl.INSTANCE, AppVersionService.Companion.getInstance(app));
        // The meta-data bundle is mutated in place, so the next getInstance call reads the new
        // channel.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        for (String channel : new String[]{"googlePlay", "baidu"}) {
            meta.putString("UMENG_CHANNEL", channel);
            assertSame(NoVersionService.INSTANCE, AppVersionService.Companion.getInstance(app));
        }
    }

    @Test
    public void checkIgnoreDownloadAndInstall() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(AppServices.SERVER_URL_PROPERTY, server.url());
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // Installs a package under the downloads provider's name, whose enabled state later
        // decides whether an automatic download may start.
        shadowOf(app.getPackageManager()).installPackage(provider);
        AppVersionService service = AppVersionService.Companion.getInstance(app);
        service.init(app);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(DownloadManager.class));
        List<AccountService.NewVersionData> downloaded = new ArrayList<>();
        // Collects every NewVersionData the service reports as downloaded.
        service.getAutoDownloadedO().subscribe(downloaded::add);
        try {
            server.setNewestVersion("1.1.0", "http://127.0.0.1/yoc.apk", "Same");
            // With this version the check emits nothing and hasNewVersion stays false, so it
            // counts as not newer than the app.
            assertTrue(service.check(true).toList().toBlocking().single().isEmpty());
            assertFalse(service.getHasNewVersion().toBlocking().first());

            server.setNewestVersion("1.2.0", "http://127.0.0.1/yoc-1.2.0.apk", "Faster");
            // check(false) finds 1.2.0 and exposes it as the new version data but starts no
            // download.
            AccountService.NewVersionData data = service.check(false).toBlocking().single();
            assertEquals("1.2.0", data.version);
            assertTrue(service.getHasNewVersion().toBlocking().first());
            assertSame(data, service.getNewVersionData().toBlocking().first());
            assertEquals(0, downloads.getRequestCount());
            service.ignore();
            // After ignore the same version is filtered out, and even check(true) starts no
            // download for it.
            assertFalse(service.filterIgnored(data));
            service.check(true).toBlocking().single();
            assertEquals(0, downloads.getRequestCount());

            app.getPackageManager().setApplicationEnabledSetting(provider.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
            server.setNewestVersion("1.3.0", "http://127.0.0.1/yoc-1.3.0.apk", "Newer");
            // With the provider package disabled, a newer version still gets no download request.
            service.check(true).toBlocking().single();
            assertEquals(0, downloads.getRequestCount());
            app.getPackageManager().setApplicationEnabledSetting(provider.packageName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
            data = service.check(true).toBlocking().single();
            assertTrue(service.filterIgnored(data));
            // Once enabled, check(true) queues exactly one request for the not-ignored 1.3.0.
            assertEquals(1, downloads.getRequestCount());
            // The task id is stored as a string in the preference store, and it finds the request
            // in the shadow DownloadManager.
            long id = Long.parseLong(AppServices.getInstance().getPreferenceStore().getString(DownloadConstants.getPreferenceDownloadTaskId()));
            DownloadManager.Request request = downloads.getRequest(id);
            assertEquals(Uri.parse(data.url), shadowOf(request).getUri());
            File apk = new File(shadowOf(request).getDestination().getPath());

            // Running status means downloading and not downloaded; downloaded needs both the
            // successful status and the APK file, created just before it is asserted.
            shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
            assertTrue(service.isDownloading());
            assertFalse(service.isDownloaded(data));
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            assertTrue(apk.createNewFile());
            assertFalse(service.isDownloading());
            assertTrue(service.isDownloaded(data));
            // A completion broadcast for another id comes first and must be ignored; only the
            // matching id adds to downloaded.
            for (long taskId : new long[]{id + 1, id}) {
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, taskId));
                // Runs the registered receiver, which the broadcast only queues on the main
                // looper.
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, downloaded.size());
            // Checking again with the APK present reports it as downloaded once more without
            // queuing a second request.
            service.check(true).toBlocking().single();
            assertEquals(2, downloaded.size());
            assertEquals(1, downloads.getRequestCount());

            service.install(data);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // Install opens the downloaded file with the package archive MIME type.
            assertEquals(Uri.fromFile(apk), install.getData());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            service.deinit();
            server.stop();
        }
    }
}
