/*
 * Base contract that every response type extends: a success flag and a message.
 */
package me.belrora.yoc.support.serversdk.api.response;

/**
 * ServerSdkResponse: what every server answer carries.
 */
public interface ServerSdkResponse {
  boolean isSuccess();

  String getMessage();
}
