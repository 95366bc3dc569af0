/*
 * Unchecked exception carrying an ErrorCode plus two optional flags. The network, timeout and
 * parse failures thrown by RxServerSdkImpl always leave both flags null.
 */
package me.belrora.yoc.support.util;

/**
 * A failed server call. settingsFlag: the mail server's settings are known (a public mail
 * provider); authFlag: the failed attempts reached the server's limit. Either may be null.
 */
public class ApiError extends RuntimeException {
    private final ErrorCode code;
    private final Boolean settingsFlag;
    private final Boolean authFlag;

    public ApiError(ErrorCode code, String message, Boolean settingsFlag, Boolean authFlag) {
        // The message is the server's message text or, for a local failure, the caught exception's
        // toString().
        super(message);
        this.code = code;
        this.settingsFlag = settingsFlag;
        this.authFlag = authFlag;
    }

    public ErrorCode getCode() {
        return code;
    }

    public Boolean getSettingsFlag() {
        return settingsFlag;
    }

    public Boolean getAuthFlag() {
        return authFlag;
    }
}
