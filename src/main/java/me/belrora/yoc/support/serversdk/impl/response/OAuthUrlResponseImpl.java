/*
 * Reply for getOAuthUrl: the public oauthUrl field receives the JSON property of that name, and
 * the getter answers it.
 */
package me.belrora.yoc.support.serversdk.impl.response;

import me.belrora.yoc.support.serversdk.api.response.OAuthUrlResponse;

/**
 * OAuthUrlResponseImpl
 */
public class OAuthUrlResponseImpl extends ServerSdkResponseImpl implements OAuthUrlResponse {
  public String oauthUrl;

  @Override
  public String getOAuthUrl() {
    return oauthUrl;
  }
}
