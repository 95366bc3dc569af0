package me.belrora.yoc.support.util;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 1, 1},
   bv = {1, 0, 0},
   k = 1,
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\u0004\u00a8\u0006\b"},
   d2 = {"Lme/belrora/yoc/support/util/MessageSourceException;", "Ljava/lang/Exception;", "sourceName", "", "(Ljava/lang/String;)V", "getSourceName", "()Ljava/lang/String;", "setSourceName", "app_prodEncryptedRelease"}
)
public final class MessageSourceException extends Exception {
   @NotNull
   private String sourceName;

   @NotNull
   public final String getSourceName() {
      return this.sourceName;
   }

   public final void setSourceName(@NotNull String sourceName) {
      Intrinsics.checkParameterIsNotNull(sourceName, "<set-?>");
      this.sourceName = sourceName;
   }

   public MessageSourceException(@NotNull String sourceName) {
      super();
      Intrinsics.checkParameterIsNotNull(sourceName, "sourceName");
      this.sourceName = sourceName;
   }
}
