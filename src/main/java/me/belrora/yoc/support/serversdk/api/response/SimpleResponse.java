package me.belrora.yoc.support.serversdk.api.response;

/**
 * SimpleResponse: an answer with nothing beyond success and message.
 */
public interface SimpleResponse extends ServerSdkResponse {
}
