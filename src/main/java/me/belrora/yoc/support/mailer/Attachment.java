package me.belrora.yoc.support.mailer;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0013\b\u0086\b\u0018\u00002\u00020\u0001B1\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\nB7\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\rJ\t\u0010\u0018\u001a\u00020\fH\u00c6\u0003J\t\u0010\u0019\u001a\u00020\u0003H\u00c6\u0003J\t\u0010\u001a\u001a\u00020\u0005H\u00c6\u0003J\u000b\u0010\u001b\u001a\u0004\u0018\u00010\u0003H\u00c6\u0003J\t\u0010\u001c\u001a\u00020\bH\u00c6\u0003J\t\u0010\u001d\u001a\u00020\u0003H\u00c6\u0003JG\u0010\u001e\u001a\u00020\u00002\b\b\u0002\u0010\u000b\u001a\u00020\f2\b\b\u0002\u0010\u0002\u001a\u00020\u00032\b\b\u0002\u0010\u0004\u001a\u00020\u00052\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u00032\b\b\u0002\u0010\u0007\u001a\u00020\b2\b\b\u0002\u0010\t\u001a\u00020\u0003H\u00c6\u0001R\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0011\u0010\t\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u000fR\u0011\u0010\u000b\u001a\u00020\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u000fR\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017\u00a8\u0006\u001f", d2 = {"Lme/belrora/yoc/support/mailer/Attachment;", "", "name", "", "inline", "", "contentId", "size", "", "filePath", "(Ljava/lang/String;ZLjava/lang/String;JLjava/lang/String;)V", "id", "", "(ILjava/lang/String;ZLjava/lang/String;JLjava/lang/String;)V", "getContentId", "()Ljava/lang/String;", "getFilePath", "getId", "()I", "getInline", "()Z", "getName", "getSize", "()J", "component1", "component2", "component3", "component4", "component5", "component6", "copy", "mailer-compileKotlin"})
public final class Attachment {
    private final int id;
    @NotNull
    private final String name;
    private final boolean inline;
    @Nullable
    private final String contentId;
    private final long size;
    @NotNull
    private final String filePath;

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final boolean getInline() {
        return this.inline;
    }

    @Nullable
    public final String getContentId() {
        return this.contentId;
    }

    public final long getSize() {
        return this.size;
    }

    @NotNull
    public final String getFilePath() {
        return this.filePath;
    }

    public Attachment(int id, @NotNull String name, boolean inline, @Nullable String contentId, long size, @NotNull String filePath) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        this.id = id;
        this.name = name;
        this.inline = inline;
        this.contentId = contentId;
        this.size = size;
        this.filePath = filePath;
    }

    public Attachment(@NotNull String name, boolean inline, @Nullable String contentId, long size, @NotNull String filePath) {
        this(0, name, inline, contentId, size, filePath);
    }

    public final int component1() {
        return this.id;
    }

    @NotNull
    public final String component2() {
        return this.name;
    }

    public final boolean component3() {
        return this.inline;
    }

    @Nullable
    public final String component4() {
        return this.contentId;
    }

    public final long component5() {
        return this.size;
    }

    @NotNull
    public final String component6() {
        return this.filePath;
    }

    @NotNull
    public final Attachment copy(int id, @NotNull String name, boolean inline, @Nullable String contentId, long size, @NotNull String filePath) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        return new Attachment(id, name, inline, contentId, size, filePath);
    }

    @NotNull
    public static Attachment copy$default(Attachment attachment, int id, String name, boolean inline, String contentId, long size, String filePath, int mask, Object marker) {
        if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
        }

        if((mask & 1) != 0) {
            id = attachment.id;
        }

        if((mask & 2) != 0) {
            name = attachment.name;
        }

        if((mask & 4) != 0) {
            inline = attachment.inline;
        }

        if((mask & 8) != 0) {
            contentId = attachment.contentId;
        }

        if((mask & 16) != 0) {
            size = attachment.size;
        }

        if((mask & 32) != 0) {
            filePath = attachment.filePath;
        }

        return attachment.copy(id, name, inline, contentId, size, filePath);
    }

    @Override
    public String toString() {
        return "Attachment(id=" + this.id + ", name=" + this.name + ", inline=" + this.inline + ", contentId=" + this.contentId + ", size=" + this.size + ", filePath=" + this.filePath + ")";
    }

    @Override
    public int hashCode() {
        int result;
        result = this.id;
        String text = this.name;
        result = (result * 31 + (text != null?text.hashCode():0)) * 31;
        boolean flag = this.inline;

        result += (flag?1:0);
        text = this.contentId;
        result = (result * 31 + (text != null?text.hashCode():0)) * 31;
        long sizeValue = this.size;
        result = result + (int)(sizeValue ^ sizeValue >>> 32);
        text = this.filePath;
        result = result * 31 + (text != null?text.hashCode():0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Attachment) {
                Attachment attachment = (Attachment)other;
                if(this.id == attachment.id && Intrinsics.areEqual(this.name, attachment.name)) {
                    boolean equal;
                    if(this.inline == attachment.inline) {
                        equal = true;
                    } else {
                        equal = false;
                    }

                    if(equal && Intrinsics.areEqual(this.contentId, attachment.contentId) && this.size == attachment.size && Intrinsics.areEqual(this.filePath, attachment.filePath)) {
                        equal = true;
                    } else {
                        equal = false;
                    }

                    if(equal) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
