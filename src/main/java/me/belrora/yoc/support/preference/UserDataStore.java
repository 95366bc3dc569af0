/*
 * Each accountId gets its own preference file, so keys never clash between accounts.
 */
package me.belrora.yoc.support.preference;

import me.belrora.yoc.app.model.Application;

/** One account's own data, in a preference file of its own. */
public class UserDataStore extends PreferenceStore {
    public UserDataStore(String accountId) {
        super(Application.getInstance(), "user_data_" + accountId);
    }
}
