// Stand-in for the Bugtags SDK: start options, kept as given.
package com.bugtags.library;

public final class BugtagsOptions {
    public boolean trackingLocation, trackingCrashLog, trackingConsoleLog, trackingUserSteps, crashWithScreenshot;

    public static final class Builder {
        private final BugtagsOptions o = new BugtagsOptions();

        public Builder trackingLocation(boolean v) { o.trackingLocation = v; return this; }

        public Builder trackingCrashLog(boolean v) { o.trackingCrashLog = v; return this; }

        public Builder trackingConsoleLog(boolean v) { o.trackingConsoleLog = v; return this; }

        public Builder trackingUserSteps(boolean v) { o.trackingUserSteps = v; return this; }

        public Builder crashWithScreenshot(boolean v) { o.crashWithScreenshot = v; return this; }

        public BugtagsOptions build() { return o; }
    }
}
