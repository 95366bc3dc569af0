/*
 * Adds the authorisation address to the shared success and message fields.
 */
package me.belrora.yoc.support.serversdk.api.response;

/**
 * OAuthUrlResponse: the address where the user authorises access to the given mailbox.
 */
public interface OAuthUrlResponse extends ServerSdkResponse {
  String getOAuthUrl();
}
