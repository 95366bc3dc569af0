/*
 * getString answers null for a missing key. putString uses apply, so this process sees the new
 * value at once while the disk write happens later.
 */
package me.belrora.yoc.support.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value settings, kept in SharedPreferences. */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this(context, "yoc_preferences");
    }

    /**
     * Subclasses choose the file name; MODE_PRIVATE keeps the file readable by this app only.
     */
    protected PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // Each call opens and commits its own editor.
        preferences.edit().putString(key, value).apply();
    }
}
