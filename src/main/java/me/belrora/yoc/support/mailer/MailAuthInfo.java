/*
 * Immutable bundle of what a mail connection needs: incoming protocol, host, security and port;
 * outgoing host, port and security; and the auth type, login name, alias, and a password or
 * atoken. The constructor checks every String except password and atoken for null, and throws at
 * once, naming the parameter. All fields are public finals that callers read directly.
 */
package me.belrora.yoc.support.mailer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MailAuthInfo {
    @NotNull public final String inProtocol;
    @NotNull public final String inHost;
    @NotNull public final String inSecure;
    public final int inPort;
    @NotNull public final String outHost;
    public final int outPort;
    @NotNull public final String outSecure;
    @NotNull public final String authType;
    @NotNull public final String authName;
    @NotNull public final String alias;
    @Nullable public final String password;
    @Nullable public final String atoken;
    public final boolean debug;

    /**
     * Parameter order differs between the two sides: inSecure comes before inPort, but outPort
     * comes before outSecure, and positional callers must match it.
     */
    public MailAuthInfo(@NotNull String inProtocol, @NotNull String inHost, @NotNull String inSecure, int inPort, @NotNull String outHost, int outPort, @NotNull String outSecure, @NotNull String authType, @NotNull String authName, @NotNull String alias, @Nullable String password, @Nullable String atoken, boolean debug) {
        // Kotlin's runtime check throws on a null argument, with the parameter name in the
        // message.
        Intrinsics.checkParameterIsNotNull(inProtocol, "inProtocol");
        Intrinsics.checkParameterIsNotNull(inHost, "inHost");
        Intrinsics.checkParameterIsNotNull(inSecure, "inSecure");
        Intrinsics.checkParameterIsNotNull(outHost, "outHost");
        Intrinsics.checkParameterIsNotNull(outSecure, "outSecure");
        Intrinsics.checkParameterIsNotNull(authType, "authType");
        Intrinsics.checkParameterIsNotNull(authName, "authName");
        Intrinsics.checkParameterIsNotNull(alias, "alias");
        this.inProtocol = inProtocol;
        this.inHost = inHost;
        this.inSecure = inSecure;
        this.inPort = inPort;
        this.outHost = outHost;
        this.outPort = outPort;
        this.outSecure = outSecure;
        this.authType = authType;
        this.authName = authName;
        this.alias = alias;
        // Not checked: password and atoken may both be null, and nothing here requires either of
        // them.
        this.password = password;
        this.atoken = atoken;
        this.debug = debug;
    }
}
