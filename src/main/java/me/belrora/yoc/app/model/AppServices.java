package me.belrora.yoc.app.model;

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
        return new PreferenceStore(Application.getInstance());
    }

    public static synchronized RxServerSdk getRxServerSdk() {
        String url = System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:8390/");
        if (rxServerSdk == null || !url.equals(serverUrl)) {
            serverUrl = url;
            rxServerSdk = new RxServerSdkImpl(url);
        }
        return rxServerSdk;
    }
}
