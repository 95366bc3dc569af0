package me.belrora.yoc.app.model.mail;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

import me.belrora.yoc.account.model.Source;
import me.belrora.yoc.support.mailer.MailAuthInfo;

@Metadata(k = 2, mv = {1, 1, 1}, bv = {1, 0, 0}, d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\f\u0010\0\u001a\u00020\u0001*\u00020\u0002H\u0002\u00a8\u0006\u0003", d2 = {"toMailAuthInfo",
        "Lme/belrora/yoc/support/mailer/MailAuthInfo;", "Lme/belrora/yoc/account/model/Source;",
        "app_prodEncryptedRelease"})
public final class MailAuthInfoKt {
    @NotNull
    public static final MailAuthInfo toMailAuthInfo(@NotNull Source source) {
        return buildMailAuthInfo(source);
    }

    private static final MailAuthInfo buildMailAuthInfo(@NotNull Source source) {
        String inProtocol = source.endpoint.getIn().protocol;
        Intrinsics.checkExpressionValueIsNotNull(inProtocol, "endpoint.getIn().protocol");
        String inHost = source.endpoint.getIn().host;
        Intrinsics.checkExpressionValueIsNotNull(inHost, "endpoint.getIn().host");
        String inSecure = source.endpoint.getIn().secure;
        Intrinsics.checkExpressionValueIsNotNull(inSecure, "endpoint.getIn().secure");
        int inPort = source.endpoint.getIn().port;
        String outHost = source.endpoint.getOut().host;
        Intrinsics.checkExpressionValueIsNotNull(outHost, "endpoint.getOut().host");
        int outPort = source.endpoint.getOut().port;
        String outSecure = source.endpoint.getOut().secure;
        Intrinsics.checkExpressionValueIsNotNull(outSecure, "endpoint.getOut().secure");
        String authType = source.auth.type;
        Intrinsics.checkExpressionValueIsNotNull(authType, "auth.type");
        String authName = source.auth.name;
        Intrinsics.checkExpressionValueIsNotNull(authName, "auth.name");
        String alias;
        if (source.auth.alias.length() > 0) {
            alias = source.getAuth().getAlias();
        } else {
            alias = source.auth.name;
        }
        Intrinsics.checkExpressionValueIsNotNull(alias, "if (auth.alias.isNotEmpt\u2026getAlias() else auth.name");
        String password = source.auth.password;
        String atoken = source.auth.atoken;
        return new MailAuthInfo(inProtocol, inHost, inSecure, inPort, outHost, outPort, outSecure, authType, authName, alias, password, atoken, false);
    }
}
