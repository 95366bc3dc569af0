// Stand-in for the IM SDK (LeanCloud): SDK initialisation; keeps the app context and keys.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static Context applicationContext;
    public static String applicationId, clientKey;

    public static void initialize(Context context, String appId, String key) {
        applicationContext = context;
        applicationId = appId;
        clientKey = key;
    }
}
