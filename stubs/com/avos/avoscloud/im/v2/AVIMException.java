// Stand-in for the IM SDK (LeanCloud): error of an IM call.
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {
    public AVIMException(String message) {
        super(message);
    }
}
