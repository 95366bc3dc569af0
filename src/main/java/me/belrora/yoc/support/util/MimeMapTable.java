package me.belrora.yoc.support.util;

import java.util.Map;

import kotlin.Metadata;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 1, 1},
   bv = {1, 0, 0},
   k = 1,
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"},
   d2 = {"Lme/belrora/yoc/support/util/MimeMapTable;", "", "()V", "Companion", "app_prodEncryptedRelease"}
)
public final class MimeMapTable {
   public static final MimeMapTable.Companion Companion = new MimeMapTable.Companion(null);
   private static final Map<String, String> Mapping;

   @NotNull
   public static final Map getMimeMappings$p() {
      return Mapping;
   }

   static {
      Mapping = MapsKt.mapOf(new Pair[]{new Pair(".3gp", "video/3gpp"), new Pair(".apk", "application/vnd.android.package-archive"), new Pair(".asf", "video/x-ms-asf"), new Pair(".avi", "video/x-msvideo"), new Pair(".bin", "application/octet-stream"), new Pair(".bmp", "image/bmp"), new Pair(".c", "text/plain"), new Pair(".class", "application/octet-stream"), new Pair(".conf", "text/plain"), new Pair(".cpp", "text/plain"), new Pair(".doc", "application/msword"), new Pair(".exe", "application/octet-stream"), new Pair(".gif", "image/gif"), new Pair(".gtar", "application/x-gtar"), new Pair(".gz", "application/x-gzip"), new Pair(".h", "text/plain"), new Pair(".htm", "text/html"), new Pair(".html", "text/html"), new Pair(".jar", "application/java-archive"), new Pair(".java", "text/plain"), new Pair(".jpeg", "image/jpeg"), new Pair(".jpg", "image/jpeg"), new Pair(".js", "application/x-javascript"), new Pair(".log", "text/plain"), new Pair(".m3u", "audio/x-mpegurl"), new Pair(".m4a", "audio/mp4a-latm"), new Pair(".m4b", "audio/mp4a-latm"), new Pair(".m4p", "audio/mp4a-latm"), new Pair(".m4u", "video/vnd.mpegurl"), new Pair(".m4v", "video/x-m4v"), new Pair(".mov", "video/quicktime"), new Pair(".mp2", "audio/x-mpeg"), new Pair(".mp3", "audio/x-mpeg"), new Pair(".mp4", "video/mp4"), new Pair(".mpc", "application/vnd.mpohun.certificate"), new Pair(".mpe", "video/mpeg"), new Pair(".mpeg", "video/mpeg"), new Pair(".mpg", "video/mpeg"), new Pair(".mpg4", "video/mp4"), new Pair(".mpga", "audio/mpeg"), new Pair(".msg", "application/vnd.ms-outlook"), new Pair(".ogg", "audio/ogg"), new Pair(".pdf", "application/pdf"), new Pair(".png", "image/png"), new Pair(".pps", "application/vnd.ms-powerpoint"), new Pair(".ppt", "application/vnd.ms-powerpoint"), new Pair(".prop", "text/plain"), new Pair(".rar", "application/x-rar-compressed"), new Pair(".rc", "text/plain"), new Pair(".rmvb", "audio/x-pn-realaudio"), new Pair(".rtf", "application/rtf"), new Pair(".sh", "text/plain"), new Pair(".tar", "application/x-tar"), new Pair(".tgz", "application/x-compressed"), new Pair(".txt", "text/plain"), new Pair(".wav", "audio/x-wav"), new Pair(".wma", "audio/x-ms-wma"), new Pair(".wmv", "audio/x-ms-wmv"), new Pair(".wps", "application/vnd.ms-works"), new Pair(".xml", "text/plain"), new Pair(".z", "application/x-compress"), new Pair(".zip", "application/zip"), new Pair("", "*/*")});
   }

   @Metadata(
      mv = {1, 1, 1},
      bv = {1, 0, 0},
      k = 1,
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\b\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\u0005R \u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\n"},
      d2 = {"Lme/belrora/yoc/support/util/MimeMapTable$Companion;", "", "()V", "Mapping", "", "", "getMapping", "()Ljava/util/Map;", "getMime", "end", "app_prodEncryptedRelease"}
   )
   public static final class Companion {
      @NotNull
      public final String getMime(@NotNull String end) {
         Intrinsics.checkParameterIsNotNull(end, "end");
         String mime = this.getMapping().get(end);
         if(mime == null) {
            mime = "";
         }

         return mime;
      }

      private final Map<String, String> getMapping() {
         return MimeMapTable.getMimeMappings$p();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
