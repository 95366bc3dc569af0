/*
 * Copies the code, the message and both flags from an ApiError, so a failed source add keeps all
 * of them.
 */
package me.belrora.yoc.support.util;

/** Adding a source failed; carries the server call's error. */
public class SourceException extends ApiError {
    public SourceException(ApiError error) {
        super(error.getCode(), error.getMessage(), error.getSettingsFlag(), error.getAuthFlag());
    }
}
