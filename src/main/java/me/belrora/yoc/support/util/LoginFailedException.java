package me.belrora.yoc.support.util;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 1, 1},
   bv = {1, 0, 0},
   k = 1,
   d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B)\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u0012\b\u0010\b\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\t\u00a8\u0006\n"},
   d2 = {"Lme/belrora/yoc/support/util/LoginFailedException;", "Lme/belrora/yoc/support/util/BaseLoginFailedException;", "email", "", "type", "Lme/belrora/yoc/support/util/LoginFailedExceptionType;", "isPublicEmail", "", "reachesMaxAttempts", "(Ljava/lang/String;Lme/belrora/yoc/support/util/LoginFailedExceptionType;Ljava/lang/Boolean;Ljava/lang/Boolean;)V", "app_prodEncryptedRelease"}
)
public final class LoginFailedException extends BaseLoginFailedException {
   public LoginFailedException(@NotNull String email, @NotNull LoginFailedExceptionType type, @Nullable Boolean isPublicEmail, @Nullable Boolean reachesMaxAttempts) {
      super(email, type, isPublicEmail, reachesMaxAttempts);
      Intrinsics.checkParameterIsNotNull(email, "email");
      Intrinsics.checkParameterIsNotNull(type, "type");
   }
}
