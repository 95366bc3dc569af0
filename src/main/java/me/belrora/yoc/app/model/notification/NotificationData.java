/*
 * Carries one push notification's text and the two keys, source id and uid, that identify its
 * e-mail, so that it can travel between Android components inside a Parcel. All five strings are
 * written and read in one shared order, and equality compares all five.
 */
package me.belrora.yoc.app.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** What a push message carries: title, content, recipient, and the e-mail's source id and uid. */
public class NotificationData implements Parcelable {
    private final String title;
    private final String content;
    private final String to;
    private final String sourceId;
    private final String messageUid;

    public NotificationData(String title, String content, String to, String sourceId, String messageUid) {
        this.title = title;
        this.content = content;
        this.to = to;
        this.sourceId = sourceId;
        this.messageUid = messageUid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getMessageUid() {
        return messageUid;
    }

    /**
     * Fixes the field order used by hashing, equality and the parcel. createFromParcel indexes
     * v[0] to v[4] in this same order, so a change here must be made there too.
     */
    private String[] values() {
        return new String[]{title, content, to, sourceId, messageUid};
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    @Override
    public boolean equals(Object other) {
        // Arrays.equals handles null elements, so a null field equals a null field in the other
        // object.
        return other instanceof NotificationData && Arrays.equals(values(), ((NotificationData) other).values());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(values());
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            String[] v = source.createStringArray();
            // Expects an array written by writeToParcel, which always holds exactly five elements.
            return new NotificationData(v[0], v[1], v[2], v[3], v[4]);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
