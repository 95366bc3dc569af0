/*
 * Supplies app-wide services from one place. The preference store and the chat conversation
 * service are built anew on each call. The server SDK is cached in static fields together with the
 * url it was built for, and it is rebuilt when that url changes.
 */
package me.belrora.yoc.app.model;

import com.seldatra.mmn.message.model.ChatConversationService;
import com.seldatra.mmn.message.model.leancloud.LeanCloudChatService;
import com.seldatra.mmn.message.model.store.ChatStore;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.support.db.AccountDbHelper;
import me.belrora.yoc.support.preference.PreferenceStore;
import me.belrora.yoc.support.serversdk.api.RxServerSdk;
import me.belrora.yoc.support.serversdk.impl.RxServerSdkImpl;

public class AppServices {
    /** The server's address: a setting, pointing at this machine unless the property says otherwise. */
    public static final String SERVER_URL_PROPERTY = "yoc.server.url";
    private static final AppServices instance = new AppServices();
    private static String serverUrl;
    private static RxServerSdk rxServerSdk;

    public static AppServices getInstance() {
        return instance;
    }

    public PreferenceStore getPreferenceStore() {
        // Relies on Application.onCreate having set the application instance first.
        return new PreferenceStore(Application.getInstance());
    }

    /** The chat conversations of the account, over the IM service and the account's database. */
    public ChatConversationService getChatConversationService(Account account) {
        // The store is opened over the account's DaoSession; the service takes its conversation
        // part and the shared LeanCloudChatService.
        ChatStore store = new ChatStore(account, AccountDbHelper.INSTANCE.getDaoSession(account));
        return new ChatConversationService(LeanCloudChatService.INSTANCE, store.getConversationStore());
    }

    public static synchronized RxServerSdk getRxServerSdk() {
        String url = System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:8390/");
        // The same url returns the cached SDK; setting the property to another url makes the next
        // call build a fresh one.
        if (rxServerSdk == null || !url.equals(serverUrl)) {
            serverUrl = url;
            rxServerSdk = new RxServerSdkImpl(url);
        }
        return rxServerSdk;
    }
}
