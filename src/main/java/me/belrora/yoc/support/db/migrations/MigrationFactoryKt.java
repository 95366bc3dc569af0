/*
 * Builds the MigrationRunner that holds every schema step. The runner chains steps by version
 * numbers, so list position matters only when two steps share an old version.
 */
package me.belrora.yoc.support.db.migrations;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MigrationFactoryKt {
    @NotNull
    public static final MigrationRunner createMigrations() {
        return new MigrationRunner(CollectionsKt.listOf(new Migration[]{
                new EarlyMigrationOne(),
                new EarlyMigrationTwo(),
                new EarlyMigrationThree(),
                new MessageBodyToFileMigration(),
                new LateMigration(),
                new ChatAndDocumentMigration()
        }));
    }
}
