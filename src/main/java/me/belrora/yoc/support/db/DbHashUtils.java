/*
 * Converts a column-to-value map into ContentValues for SQLite inserts and updates.
 */
package me.belrora.yoc.support.db;

import android.content.ContentValues;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class DbHashUtils {
    /** Column name -> value map as ContentValues; values go in as text (the column's affinity converts them). */
    @NotNull
    public static ContentValues toContentValues(@NotNull Map<String, ?> map) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            // A null becomes an explicit NULL column rather than being skipped. For example,
            // {SEEN=1, SUBJECT=null} yields SEEN as "1" and SUBJECT as NULL.
            if (value == null) {
                values.putNull(entry.getKey());
            } else {
                values.put(entry.getKey(), value.toString());
            }
        }
        return values;
    }
}
