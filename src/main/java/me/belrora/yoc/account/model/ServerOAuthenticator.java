/*
 * Wraps one mailbox address, which setEmailHint can replace, as an OAuthenticator. The display
 * name is cut from the address, and the callback check and the code lookup work on the url alone.
 */
package me.belrora.yoc.account.model;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The OAuth sign-in that the app's server offers for a mailbox: the server gives the address for
 * the e-mail, and the sign-in ends at the server's oauth/callback address carrying the code.
 */
public class ServerOAuthenticator implements OAuthenticator {
    @Nullable
    private String emailHint;

    public ServerOAuthenticator(@Nullable String emailHint) {
        this.emailHint = emailHint;
    }

    /** The mailbox's domain. */
    @NotNull
    @Override
    public String getDisplayName() {
        return emailHint == null ? "" : emailHint.substring(emailHint.indexOf('@') + 1);
    }

    @Nullable
    @Override
    public String getEmailHint() {
        return emailHint;
    }

    @Override
    public void setEmailHint(@Nullable String emailHint) {
        this.emailHint = emailHint;
    }

    @Override
    public boolean isCallbackUrl(@Nullable String url) {
        return url != null && String.valueOf(Uri.parse(url).getPath()).endsWith("/oauth/callback");
    }

    @Nullable
    @Override
    public String codeFromCallbackUrl(@NotNull String url) {
        return Uri.parse(url).getQueryParameter("code");
    }
}
