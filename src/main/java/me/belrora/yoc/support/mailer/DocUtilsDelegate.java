package me.belrora.yoc.support.mailer;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0014\u0010\u0002\u001a\u0004\u0018\u00010\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003H&\u00a8\u0006\u0005", d2 = {"Lme/belrora/yoc/support/mailer/DocUtilsDelegate;", "", "getExtensionName", "", "text", "mailer-compileKotlin"})
public interface DocUtilsDelegate {
    @Nullable
    String getExtensionName(@Nullable String text);
}
