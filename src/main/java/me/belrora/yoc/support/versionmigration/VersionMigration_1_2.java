package me.belrora.yoc.support.versionmigration;

import kotlin.Metadata;

import com.seldatra.mmn.cloudstorage.service.StorageProvider;

import java.util.Iterator;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.account.model.Source;
import me.belrora.yoc.support.util.ConsoleLoggerKt;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\t\u001a\u00020\nH\u0016R\u0014\u0010\u0003\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lme/belrora/yoc/support/versionmigration/VersionMigration_1_2;", "Lme/belrora/yoc/support/versionmigration/VersionMigration;", "()V", "bugVersion", "", "getBugVersion", "()Ljava/lang/String;", "fixVersion", "getFixVersion", "migrate", "", "app_prodEncryptedRelease"})
public final class VersionMigration_1_2 extends VersionMigration {
    @NotNull
    private final String bugVersion = "1.0.0";
    @NotNull
    private final String fixVersion = "1.1.0";

    @Override
    @NotNull
    public String getBugVersion() {
        return this.bugVersion;
    }

    @Override
    @NotNull
    public String getFixVersion() {
        return this.fixVersion;
    }

    @Override
    public void migrate() {
        Account acc = null;
        AccountService accService = AccountService.getInstance();
        if(accService != null) {
            acc = accService.getAccount();
        }

        if(acc != null && !acc.getStorageSources().isEmpty()) {
            Iterator<Source> iterator = acc.getStorageSources().iterator();

            while(iterator.hasNext()) {
                Source source = iterator.next();

                try {
                    accService.saveStorageSource("", source.auth.atoken, source.auth.name, StorageProvider.Dropbox).toBlocking().last();
                } catch (Throwable e) {
                    ConsoleLoggerKt.logger$default("VersionMigration", "cannot save storage source", e, null, 8, null);
                }
            }
        }

    }

    public VersionMigration_1_2() {
    }
}
