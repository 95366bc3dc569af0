package me.belrora.yoc.support.serversdk.api.response;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 1, 1},
   bv = {1, 0, 0},
   k = 1,
   d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\n\u0010\u0002\u001a\u0004\u0018\u00010\u0003H&\u00a8\u0006\u0004"},
   d2 = {"Lme/belrora/yoc/support/serversdk/api/response/QuitConversationResponse;", "Lme/belrora/yoc/support/serversdk/api/response/ServerSdkResponse;", "getConversationId", "", "app_prodEncryptedRelease"}
)
public interface QuitConversationResponse extends ServerSdkResponse {
   @Nullable
   String getConversationId();
}
