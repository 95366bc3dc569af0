package me.belrora.yoc.support.util;

import android.util.Log;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 1, 1},
   bv = {1, 0, 0},
   k = 2,
   d1 = {"\0\u001e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0003\n\u0002\b\u0002\u001a*\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00052\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0002\u001a,\u0010\t\u001a\u00020\u00012\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00052\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a8\u0006\n"},
   d2 = {"consoleLogger", "", "level", "Lme/belrora/yoc/support/util/LogLevel;", "tag", "", "msg", "tr", "", "logger", "app_prodEncryptedRelease"}
)
public final class ConsoleLoggerKt {
   private static final void consoleLogger(LogLevel level, String tag, String msg, Throwable tr) {
      switch(level) {
      case VERBOSE:
         Log.v(tag, msg, tr);
         break;
      case DEBUG:
         Log.d(tag, msg, tr);
         break;
      case INFO:
         Log.i(tag, msg, tr);
         break;
      case WARN:
         Log.w(tag, msg, tr);
         break;
      case ERROR:
         Log.e(tag, msg, tr);
         break;
      default:
         break;
      }

   }

   public static void logger$default(String tag, String msg, Throwable tr, LogLevel level, int defaults, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logger");
      } else {
         if ((defaults & 4) != 0) {
            tr = null;
         }

         if ((defaults & 8) != 0) {
            level = LogLevel.INFO;
         }

         logger(tag, msg, tr, level);
      }
   }

   public static final void logger(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr, @NotNull LogLevel level) {
      Intrinsics.checkParameterIsNotNull(tag, "tag");
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      Intrinsics.checkParameterIsNotNull(level, "level");
      consoleLogger(level, tag, msg, tr);
   }
}
