package me.belrora.yoc.app.model.version;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0014\u0010\0\u001a\u00020\u0001X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"VERSION_PREFERENCES",
        "", "getVERSION_PREFERENCES", "()Ljava/lang/String;", "app_prodEncryptedRelease"})
public final class VersionConstants {
    @org.jetbrains.annotations.NotNull
    private static String versionPreferences;

    @org.jetbrains.annotations.NotNull
    public static final String getVERSION_PREFERENCES() {
        return versionPreferences;
    }

    static {
        versionPreferences = "me.belrora.yoc.app.model.version";
    }
}
