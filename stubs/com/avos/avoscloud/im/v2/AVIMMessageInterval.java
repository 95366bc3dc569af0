// Stand-in for the IM SDK (LeanCloud): time interval of a message history query (a null end is open).
package com.avos.avoscloud.im.v2;

public class AVIMMessageInterval {
    public final AVIMMessageIntervalBound startIntervalBound, endIntervalBound;

    public AVIMMessageInterval(AVIMMessageIntervalBound start, AVIMMessageIntervalBound end) {
        startIntervalBound = start;
        endIntervalBound = end;
    }

    public static AVIMMessageIntervalBound createBound(String messageId, long timestamp, boolean closed) {
        return new AVIMMessageIntervalBound(messageId, timestamp, closed);
    }

    public static class AVIMMessageIntervalBound {
        public final String messageId;
        public final long timestamp;
        public final boolean closed;

        AVIMMessageIntervalBound(String messageId, long timestamp, boolean closed) {
            this.messageId = messageId;
            this.timestamp = timestamp;
            this.closed = closed;
        }
    }
}
