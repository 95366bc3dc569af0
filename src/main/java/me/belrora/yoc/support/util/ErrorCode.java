/*
 * Closed set of failure codes, with a lookup from the server's error name.
 */
package me.belrora.yoc.support.util;

/** What failed in a server call: API_* the call itself, ES_* the user's mail server. */
public enum ErrorCode {
    UNKNOWN, API_UNKNOWN, API_NETWORK, API_TIMEOUT, API_UNAUTHORIZED, ES_DOWN, ES_AUTH, ES_SETTINGS, SOURCE_EXISTS;

    /** The code the server names; API_UNKNOWN for a name this client does not know. */
    public static ErrorCode of(String name) {
        // The match is exact and case-sensitive: "ES_AUTH" gives ES_AUTH but "es_auth" gives
        // API_UNKNOWN, and null matches nothing, so it also gives API_UNKNOWN.
        for (ErrorCode code : values()) {
            if (code.name().equals(name)) {
                return code;
            }
        }
        return API_UNKNOWN;
    }
}
