/*
 * Describes one OAuth sign-in flow: a display name, an optional email hint, recognising the
 * callback URL and taking the code out of it. Only getAuthUrl has a body, asking the server SDK
 * for the address and keeping its OAuthUrl field.
 */
package me.belrora.yoc.account.model;

import me.belrora.yoc.app.model.AppServices;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;

public interface OAuthenticator {
    @NotNull
    String getDisplayName();

    @Nullable
    String getEmailHint();

    void setEmailHint(@Nullable String emailHint);

    // 从服务器获取该邮箱的OAuth授权地址
    @NotNull
    default Observable<String> getAuthUrl(@NotNull String email) {
        return AppServices.getRxServerSdk().getOAuthUrl(email).map(response -> response.getOAuthUrl());
    }

    boolean isCallbackUrl(@Nullable String url);

    @Nullable
    String codeFromCallbackUrl(@NotNull String url);
}
