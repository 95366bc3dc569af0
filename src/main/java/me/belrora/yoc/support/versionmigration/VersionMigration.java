/*
 * Subclasses give the version range as strings and the work in migrate(); both getters must return
 * non-null.
 */
package me.belrora.yoc.support.versionmigration;

import org.jetbrains.annotations.NotNull;

/** A one-off data fix run for saved app versions in [bugVersion, fixVersion). */
public abstract class VersionMigration {
    @NotNull
    public abstract String getBugVersion();

    @NotNull
    public abstract String getFixVersion();

    public abstract void migrate();
}
