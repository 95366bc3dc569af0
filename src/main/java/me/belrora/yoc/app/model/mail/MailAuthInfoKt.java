package me.belrora.yoc.app.model.mail;

import c.g.b.ag;
import c.q;

import me.belrora.yoc.account.model.Source;
import me.belrora.yoc.support.mailer.MailAuthInfo;

@q(a = 2, b = {1, 1, 1}, c = {1, 0, 0}, d = "\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\f\u0010\0\u001a\u00020\u0001*\u00020\u0002H\u0002\u00a8\u0006\u0003", e = {"toMailAuthInfo",
        "Lme/belrora/yoc/support/mailer/MailAuthInfo;", "Lme/belrora/yoc/account/model/Source;",
        "app_prodEncryptedRelease"})
public final class MailAuthInfoKt {
    @org.a.a.b_2
    public static final MailAuthInfo toMailAuthInfo(@org.a.a.b_2 Source source) {
        return buildMailAuthInfo(source);
    }

    private static final MailAuthInfo buildMailAuthInfo(@org.a.a.b_2 Source source) {
        String inProtocol = source.endpoint.getIn().protocol;
        ag.b(inProtocol, "endpoint.getIn().protocol");
        String inHost = source.endpoint.getIn().host;
        ag.b(inHost, "endpoint.getIn().host");
        String inSecure = source.endpoint.getIn().secure;
        ag.b(inSecure, "endpoint.getIn().secure");
        int inPort = source.endpoint.getIn().port;
        String outHost = source.endpoint.getOut().host;
        ag.b(outHost, "endpoint.getOut().host");
        int outPort = source.endpoint.getOut().port;
        String outSecure = source.endpoint.getOut().secure;
        ag.b(outSecure, "endpoint.getOut().secure");
        String authType = source.auth.type;
        ag.b(authType, "auth.type");
        String authName = source.auth.name;
        ag.b(authName, "auth.name");
        String alias;
        if (source.auth.alias.length() > 0) {
            alias = source.getAuth().getAlias();
        } else {
            alias = source.auth.name;
        }
        ag.b(alias, "if (auth.alias.isNotEmpt\u2026getAlias() else auth.name");
        String password = source.auth.password;
        String atoken = source.auth.atoken;
        return new MailAuthInfo(inProtocol, inHost, inSecure, inPort, outHost, outPort, outSecure, authType, authName, alias, password, atoken, false);
    }
}
