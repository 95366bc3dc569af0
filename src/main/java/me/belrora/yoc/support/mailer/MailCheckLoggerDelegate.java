package me.belrora.yoc.support.mailer;

import java.io.IOException;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lme/belrora/yoc/support/mailer/MailCheckLoggerDelegate;", "", "d", "", "msg", "", "mailer-compileKotlin"})
public interface MailCheckLoggerDelegate {
    void d(@NotNull String msg) throws IOException;
}
