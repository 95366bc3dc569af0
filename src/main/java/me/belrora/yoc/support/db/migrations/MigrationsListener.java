/*
 * Callbacks for schema upgrade progress, handed to the migration runner by AccountDbHelper.
 */
package me.belrora.yoc.support.db.migrations;

public interface MigrationsListener {
    void onStart();

    void onProgress(float progress);
}
