/*
 * Immutable set of switches for message parsing: headers only, parse the body, save attachments,
 * and the directory path for attachments. Only attachmentPath is checked for null. The flags are
 * not checked against each other, so any combination can be built, and attachmentPath is required
 * even when saveAttachments is false.
 */
package me.belrora.yoc.support.mailer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class MessageParserProfile {
    private final boolean headersOnly;
    private final boolean parseBody;
    private final boolean saveAttachments;
    @NotNull
    private final String attachmentPath;

    public MessageParserProfile(boolean headersOnly, boolean parseBody, boolean saveAttachments, @NotNull String attachmentPath) {
        Intrinsics.checkParameterIsNotNull(attachmentPath, "attachmentPath");
        this.headersOnly = headersOnly;
        this.parseBody = parseBody;
        this.saveAttachments = saveAttachments;
        this.attachmentPath = attachmentPath;
    }

    public final boolean getHeadersOnly() {
        return this.headersOnly;
    }

    public final boolean getParseBody() {
        return this.parseBody;
    }

    public final boolean getSaveAttachments() {
        return this.saveAttachments;
    }

    @NotNull
    public final String getAttachmentPath() {
        return this.attachmentPath;
    }
}
