package me.belrora.yoc.app.model.mail;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016\u00a8\u0006\t", d2 = {"Lme/belrora/yoc/app/model/mailcheck/MailCheckPrintStream;",
        "Ljava/io/PrintStream;", "fileOutputStream", "Ljava/io/FileOutputStream;", "(Ljava/io/FileOutputStream;)V",
        "println", "", "str", "", "app_prodEncryptedRelease"})
public final class TimestampedPrintStream extends PrintStream {
    @Override public  void println(@Nullable String str) {
        super.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ").format(new Date((System.currentTimeMillis()))) + ":" + str);
    }

    public  TimestampedPrintStream(@NotNull FileOutputStream fileOutputStream) {
        super(fileOutputStream);
        Intrinsics.checkParameterIsNotNull(fileOutputStream, "fileOutputStream");
    }
}
