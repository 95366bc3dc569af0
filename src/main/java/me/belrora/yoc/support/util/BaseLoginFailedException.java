/*
 * Takes its code from the type and builds its message as "login failed (TYPE): " followed by the
 * email.
 */
package me.belrora.yoc.support.util;

/** A failed login: isPublicEmail is the settings flag, reachesMaxAttempts the auth flag. */
public class BaseLoginFailedException extends ApiError {
    public BaseLoginFailedException(String email, LoginFailedExceptionType type, Boolean isPublicEmail, Boolean reachesMaxAttempts) {
        super(type.getCode(), "login failed (" + type + "): " + email, isPublicEmail, reachesMaxAttempts);
    }
}
