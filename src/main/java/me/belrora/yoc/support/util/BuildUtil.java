/*
 * Companion object holding one check: whether the running app was built debuggable, read from its
 * ApplicationInfo flags. Call it as BuildUtil.Companion.isBugReportEnabled(context); BuildUtil
 * itself has no instance members.
 */
package me.belrora.yoc.support.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BuildUtil {
    public static final BuildUtil.Companion Companion = new BuildUtil.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        // Bug reports are on for debuggable builds only.
        public final boolean isBugReportEnabled(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Masks the one bit: if it is set the result is nonzero and the method answers true,
            // otherwise false.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        private Companion() {
        }

        /**
         * Used by the Companion field above to create its single instance; the marker argument is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
