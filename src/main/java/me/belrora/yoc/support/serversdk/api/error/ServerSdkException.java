/*
 * Wraps any throwable in the SDK's exception type through the base class constructor.
 */
package me.belrora.yoc.support.serversdk.api.error;

/**
 * ServerSdkException
 */
public class ServerSdkException extends BaseServerSdkException {
  public ServerSdkException(Throwable e) {
    super(e);
  }
}
