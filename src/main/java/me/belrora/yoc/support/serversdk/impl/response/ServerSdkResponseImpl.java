/*
 * Base reply class that convertValue fills through the public success and message fields;
 * subclasses add their own fields. A reply without success reads as false.
 */
package me.belrora.yoc.support.serversdk.impl.response;

import me.belrora.yoc.support.serversdk.api.response.ServerSdkResponse;

/**
 * ServerSdkResponseImpl
 */
public class ServerSdkResponseImpl implements ServerSdkResponse {
  public boolean success;
  public String message;

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
