/*
 * Upgrades a database by choosing a chain of migrations and running them in order while reporting
 * progress. onUpgrade begins with the first listed migration whose old version equals the current
 * version. It then repeatedly takes the first migration that starts at the previous step's new
 * version and ends no later than the target. Each chosen migrate call runs on the same database,
 * after the listener, if one is set, has received the fraction of steps started.
 */
package me.belrora.yoc.support.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import me.belrora.yoc.support.util.CollectionUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MigrationRunner {
    @Nullable
    private MigrationsListener listener;
    @NotNull
    private final List<Migration> migrationList;

    @NotNull
    public final List<Migration> getMigrationList() {
        return this.migrationList;
    }

    @Nullable
    public final MigrationsListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable MigrationsListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onStart before anything else. If no listed migration starts at oldVersion, the chain
     * stays empty and no migrate call runs.
     */
    public final void onUpgrade(@NotNull SQLiteDatabase db, int oldVersion, int newVersion) {
        MigrationsListener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }

        List<Migration> migrations = CollectionsKt.emptyList();
        Iterator<Migration> iterator = this.migrationList.iterator();

        Migration firstMatch;
        do {


            if (!iterator.hasNext()) {
                firstMatch = null;
                break;
            }


            Migration candidate = iterator.next();

            // The first step is matched on old version alone, without comparing it to newVersion.
            if (candidate.getOldVersion() == oldVersion) {
                firstMatch = candidate;
                break;
            }
        } while (true);

        Migration migrationNeedToMigrate = firstMatch;
        // 查找所有大于目前版本以及小于最新版本的数据库迁移记录
        while (migrationNeedToMigrate != null) {
            // Example: with steps 4→5, 5→6 and 6→7 and an upgrade from 4 to 6, the chain gets 4→5
            // and then 5→6. The next search finds 6→7 but rejects it because 7 exceeds 6, which
            // ends the loop.
            migrations = CollectionUtils.append(migrations, migrationNeedToMigrate);
            int nextOldVersion = migrationNeedToMigrate.getNewVersion();
            Iterator<Migration> nextIterator = this.migrationList.iterator();

            Migration nextMatch;
            do {

                if (!nextIterator.hasNext()) {
                    nextMatch = null;
                    break;
                }


                Migration candidate = nextIterator.next();

                if (candidate.getOldVersion() == nextOldVersion && candidate.getNewVersion() <= newVersion) {
                    nextMatch = candidate;
                    break;
                }
            } while (true);


            migrationNeedToMigrate = nextMatch;
        }

        // 执行所有数据库迁移方法
        if (!migrations.isEmpty()) {
            int progress = 0;
            // Kept as a float so the division yields a fraction instead of integer 0.
            float totalSteps = migrations.size();
            Iterator<Migration> migrationIterator = migrations.iterator();

            while (migrationIterator.hasNext()) {
                Migration migration = migrationIterator.next();
                ++progress;
                MigrationsListener currentListener = this.listener;
                if (currentListener != null) {
                    // Reported before the step runs. With three steps the listener sees 1/3, 2/3
                    // and 1.0, and the 1.0 arrives before the last migrate starts.
                    float fraction = progress / totalSteps;
                    currentListener.onProgress(fraction);
                }
                migration.migrate(db);
            }
        }

    }

    public MigrationRunner(@NotNull List<? extends Migration> migrationList) {
        this.migrationList = (List<Migration>) migrationList;
    }
}
