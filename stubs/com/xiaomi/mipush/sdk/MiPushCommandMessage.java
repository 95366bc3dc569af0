// Stand-in for the Xiaomi push SDK: the result of a command (such as register), read from the broadcast's extras.
package com.xiaomi.mipush.sdk;

import android.os.Bundle;

import java.util.List;

public class MiPushCommandMessage {
    public static final String EXTRA_COMMAND = "command";
    /** A long; ErrorCode.SUCCESS when the command succeeded. */
    public static final String EXTRA_RESULT_CODE = "result_code";
    /** An ArrayList of Strings; for register, the registration id first. */
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";

    private final String command;
    private final long resultCode;
    private final List<String> commandArguments;

    MiPushCommandMessage(Bundle bundle) {
        command = bundle.getString(EXTRA_COMMAND);
        // A missing result code reads as 0, equal to ErrorCode.SUCCESS, so such a broadcast counts
        // as success.
        resultCode = bundle.getLong(EXTRA_RESULT_CODE);
        commandArguments = bundle.getStringArrayList(EXTRA_COMMAND_ARGUMENTS);
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
