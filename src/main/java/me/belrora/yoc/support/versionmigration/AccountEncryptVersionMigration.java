package me.belrora.yoc.support.versionmigration;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.support.preference.PreferenceStore;
import me.belrora.yoc.support.preference.UserDataStore;
import me.belrora.yoc.support.util.SecurityUtils;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lme/belrora/yoc/support/versionmigration/AccountEncryptVersionMigration;", "", "()V", "Companion", "app_prodEncryptedRelease"})
public final class AccountEncryptVersionMigration {
    public static final AccountEncryptVersionMigration.Companion Companion = new Companion(null);

    @Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"Lme/belrora/yoc/support/versionmigration/AccountEncryptVersionMigration$Companion;", "", "()V", "migrate", "", "app_prodEncryptedRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void migrate() {
            try {
                PreferenceStore pref = AppServices.getInstance().getPreferenceStore();
                String encryptId = pref.getString(SecurityUtils.encrypt("currentAccountId"));
                if(encryptId != null && encryptId.length() != 0) {
                    String accountId = SecurityUtils.decrypt(encryptId);
                    pref.putString("currentAccountId", accountId);
                    UserDataStore userDataStore = new UserDataStore(accountId);
                    String userData = userDataStore.getString(SecurityUtils.encrypt("ACCOUNT_USER_DATA"));
                    if(userData != null && userData.length() != 0) {
                        userDataStore.putString("ACCOUNT_USER_DATA", SecurityUtils.decrypt(userData));
                    }
                }

                String variants = pref.getString(SecurityUtils.encrypt("SigPrmn.Variants"));
                if(variants != null && variants.length() != 0) {
                    pref.putString("SigPrmn.Variants", SecurityUtils.decrypt(variants));
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }

        }

        // Rethrows any exception unchanged without having to declare checked ones
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
