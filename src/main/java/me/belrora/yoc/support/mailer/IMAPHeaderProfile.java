package me.belrora.yoc.support.mailer;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lme/belrora/yoc/support/mailer/IMAPHeaderProfile;", "Lme/belrora/yoc/support/mailer/MessageParserProfile;", "attachmentPath", "", "(Ljava/lang/String;)V", "mailer-compileKotlin"})
public final class IMAPHeaderProfile extends MessageParserProfile {
    public IMAPHeaderProfile(@NotNull String attachmentPath) {
        super(true, false, false, attachmentPath);
    }
}
