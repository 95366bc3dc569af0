/*
 * Promotion answer: an enabled flag, a variant id, and settings as raw JSON text.
 */
package me.belrora.yoc.support.serversdk.api.response;

/**
 * CheckPromotionStateResponse
 */
public interface CheckPromotionStateResponse extends ServerSdkResponse {
  boolean isEnabled();

  String getVariantId();

  String getSettingsJsonString();
}
