// Stand-in for the Xiaomi push SDK: a delivered push message, read from the broadcast's extras.
package com.xiaomi.mipush.sdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_NOTIFY_ID = "notify_id";
    /** A Bundle of String values. */
    public static final String EXTRA_EXTRA = "extra";

    private final String title;
    private final String description;
    private final String content;
    private final int notifyId;
    private final Map<String, String> extra = new HashMap<>();

    MiPushMessage(Bundle bundle) {
        title = bundle.getString(EXTRA_TITLE);
        description = bundle.getString(EXTRA_DESCRIPTION);
        content = bundle.getString(EXTRA_CONTENT);
        notifyId = bundle.getInt(EXTRA_NOTIFY_ID);
        Bundle values = bundle.getBundle(EXTRA_EXTRA);
        if (values != null) {
            for (String key : values.keySet()) {
                extra.put(key, values.getString(key));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
