package me.belrora.yoc.support.versionmigration;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0007\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lme/belrora/yoc/support/versionmigration/VersionMigrationsListener;", "", "onMigrate", "", "progress", "", "app_prodEncryptedRelease"})
public interface VersionMigrationsListener {
    void onMigrate(float progress);
}
