/*
 * Unchecked wrapper that keeps its cause; its message is the cause's toString().
 */
package me.belrora.yoc.support.serversdk.api.error;

/**
 * BaseServerSdkException: a failure inside the server SDK.
 */
public class BaseServerSdkException extends RuntimeException {
  public BaseServerSdkException(Throwable e) {
    super(e);
  }
}
