/*
 * Pairs each login failure kind with its ErrorCode and maps back. of() scans values() in order for
 * the first type holding the same ErrorCode reference. Any code no type carries, null included,
 * falls back to UNKNOWN.
 */
package me.belrora.yoc.support.util;

/** Why a login failed, each with its error code. */
public enum LoginFailedExceptionType {
    AUTH(ErrorCode.ES_AUTH), SETTINGS(ErrorCode.ES_SETTINGS), SERVER_DOWN(ErrorCode.ES_DOWN),
    NETWORK(ErrorCode.API_NETWORK), TIMEOUT(ErrorCode.API_TIMEOUT), UNKNOWN(ErrorCode.API_UNKNOWN);

    private final ErrorCode code;

    LoginFailedExceptionType(ErrorCode code) {
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }

    public static LoginFailedExceptionType of(ErrorCode code) {
        for (LoginFailedExceptionType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
