/*
 * Starts analytics and the chat service when the process starts, and at once logs the chat service
 * in if an account is already stored; onLogin does the same after a later login.
 */
package me.belrora.yoc.app.model;

import com.seldatra.mmn.message.model.leancloud.LeanCloudChatService;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.support.util.AnalyticsHelper;

public class Application extends android.app.Application {
    public static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getAccount below reaches the preferences through
        // Application.getInstance.
        instance = this;
        AnalyticsHelper.start(this);
        LeanCloudChatService.INSTANCE.setup();
        if (AccountService.getInstance().getAccount() != null) {
            onLogin();
        }
    }

    /** Logs the chat service in for the account that has just been stored as the current one. */
    public void onLogin() {
        Account account = AccountService.getInstance().getAccount();
        LeanCloudChatService.INSTANCE.login(account.getId(), account.getAccessToken());
    }
}
