/*
 * Reports a promotion check result with fallbacks for when the nested result is missing: disabled,
 * an empty variant id and the JSON text {}.
 */
package me.belrora.yoc.support.serversdk.impl.response;

import me.belrora.yoc.support.serversdk.api.response.CheckPromotionStateResponse;
import me.belrora.yoc.support.util.StringUtil;

/**
 * CheckPromotionStateResponseImpl
 */
public class CheckPromotionStateResponseImpl extends ServerSdkResponseImpl implements CheckPromotionStateResponse {

  public Result result;

  public static class Result {
    public boolean enabled;
    public String variantId;
    public String settings;
  }

  @Override
  public boolean isEnabled() {
    return result != null && result.enabled;
  }

  @Override
  public String getVariantId() {
    return (result == null || result.variantId == null) ? "" :
        result.variantId;
  }

  @Override
  public String getSettingsJsonString() {
    // Unlike variantId, settings falls back whenever StringUtil.isEmpty reports it as empty, not
    // only when it is null.
    return (result == null || StringUtil.isEmpty(result.settings)) ? "{}" :
            result.settings;
  }
}
