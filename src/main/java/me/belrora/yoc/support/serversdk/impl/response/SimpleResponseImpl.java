package me.belrora.yoc.support.serversdk.impl.response;

import me.belrora.yoc.support.serversdk.api.response.SimpleResponse;

/**
 * SimpleResponseImpl
 */
public class SimpleResponseImpl extends ServerSdkResponseImpl implements SimpleResponse {
}
