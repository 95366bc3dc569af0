package me.belrora.yoc.support.versionmigration;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collection;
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
        Iterable migrations = (Iterable)migrationList;
        Collection filtered = (Collection)(new ArrayList());
        Iterator iterator = migrations.iterator();

        VersionMigration_1_2 it;
        while(iterator.hasNext()) {
            Object element = iterator.next();
            it = (VersionMigration_1_2)element;
            if(VersionUtils.Companion.isAtLeast(savedAppVersion, it.getBugVersion()) && VersionUtils.Companion.isBelow(savedAppVersion, it.getFixVersion())) {
                filtered.add(element);
            }
        }

        List versMigrationList = (List)filtered;
        if(!((Collection)versMigrationList).isEmpty()) {
            Ref.IntRef i = new Ref.IntRef();
            i.element = 0;
            Ref.FloatRef fraction = new Ref.FloatRef();
            fraction.element = ((Collection)versMigrationList).size();
            Iterator migrationIterator = versMigrationList.iterator();

            while(migrationIterator.hasNext()) {
                VersionMigration_1_2 migration = (VersionMigration_1_2)migrationIterator.next();
                it = migration;
                i.element += 1;
                listener.onMigrate((float)i.element / (float)fraction.element);
                it.migrate();
            }
        }

    }

    private VersionMigrationManager() {
    }

    static {
        VersionMigrationManager instance = new VersionMigrationManager();
        INSTANCE = instance;
        migrationList = CollectionsKt.listOf(new VersionMigration_1_2());
    }
}
