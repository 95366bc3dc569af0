package me.belrora.yoc.app.model.version;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004", d2 = {"DOWNLOAD_PATH",
        "", "PREFERENCE_DOWNLOAD_TASK_ID", "PREFERENCE_IGNORED_VERSION", "app_prodEncryptedRelease"})
public final class DownloadConstants {
    private static final String preferenceIgnoredVersion = "ignored_version";
    private static String preferenceDownloadTaskId;
    private static String downloadPath;

    @org.jetbrains.annotations.NotNull
    public static final String getPreferenceDownloadTaskId() {
        return preferenceDownloadTaskId;
    }

    @org.jetbrains.annotations.NotNull
    public static final String getDownloadPath() {
        return downloadPath;
    }

    @org.jetbrains.annotations.NotNull
    public static final String getPreferenceIgnoredVersion() {
        return preferenceIgnoredVersion;
    }

    static {
        downloadPath = "/Download/belrora";
        preferenceDownloadTaskId = "download_task_id";
    }
}
