package me.belrora.yoc.support.versionmigration;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.belrora.yoc.support.util.VersionUtils;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rR\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u000e", d2 = {"Lme/belrora/yoc/support/versionmigration/VersionMigrationManager;", "", "()V", "migrationList", "", "Lme/belrora/yoc/support/versionmigration/VersionMigration_1_2;", "getMigrationList", "()Ljava/util/List;", "onUpgrade", "", "savedAppVersion", "", "listener", "Lme/belrora/yoc/support/versionmigration/VersionMigrationsListener;", "app_prodEncryptedRelease"})
public final class VersionMigrationManager {
    public static VersionMigrationManager INSTANCE;
    @NotNull
    private static List<VersionMigration_1_2> migrationList;

    @NotNull
    public final List<VersionMigration_1_2> getMigrationList() {
        return migrationList;
    }

    public final void onUpgrade(@NotNull String savedAppVersion, @NotNull VersionMigrationsListener listener) {
        Intrinsics.checkParameterIsNotNull(savedAppVersion, "savedAppVersion");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        List<VersionMigration_1_2> filtered = new ArrayList<>();
        Iterator<VersionMigration_1_2> iterator = migrationList.iterator();

        while(iterator.hasNext()) {
            VersionMigration_1_2 migration = iterator.next();
            if(VersionUtils.Companion.isAtLeast(savedAppVersion, migration.getBugVersion()) && VersionUtils.Companion.isBelow(savedAppVersion, migration.getFixVersion())) {
                filtered.add(migration);
            }
        }

        if(!filtered.isEmpty()) {
            int i = 0;
            float total = filtered.size();
            Iterator<VersionMigration_1_2> migrationIterator = filtered.iterator();

            while(migrationIterator.hasNext()) {
                VersionMigration_1_2 migration = migrationIterator.next();
                i += 1;
                listener.onMigrate(i / total);
                migration.migrate();
            }
        }

    }

    private VersionMigrationManager() {
    }

    static {
        INSTANCE = new VersionMigrationManager();
        migrationList = CollectionsKt.listOf(new VersionMigration_1_2());
    }
}
