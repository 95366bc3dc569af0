package me.belrora.yoc.app.model.version;

import c.q;

@q(a = 2, b = {1, 1, 1}, c = {1, 0, 0}, d = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004", e = {"DOWNLOAD_PATH",
        "", "PREFERENCE_DOWNLOAD_TASK_ID", "PREFERENCE_IGNORED_VERSION", "app_prodEncryptedRelease"})
public final class DownloadConstants {
    private static final String preferenceIgnoredVersion = "ignored_version";
    private static String preferenceDownloadTaskId;
    private static String downloadPath;

    @org.a.a.b_2
    public static final String getPreferenceDownloadTaskId() {
        return preferenceDownloadTaskId;
    }

    @org.a.a.b_2
    public static final String getDownloadPath() {
        return downloadPath;
    }

    static {
        downloadPath = "/Download/belrora";
        preferenceDownloadTaskId = "download_task_id";
        downloadPath = "/Download/belrora";
        preferenceDownloadTaskId = "download_task_id";
    }
}
