/*
 * Builds an Account from a TempAccount by copying each field into new model objects: the profile,
 * then every source with its auth, endpoint and extra parts. Sources are collected into a new list
 * that goes through setSources, so the account's source subject receives it, and each converted
 * source has its type forced to 1. Every nested temp object is dereferenced without null checks,
 * so the temp account, its profile, its source list and each source's auth, endpoint (both in and
 * out) and extra must all be present.
 */
package me.belrora.yoc.account.tempmodel;

import java.util.ArrayList;
import java.util.List;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.Source;

public class TempDataConverter {

  public static Account buildAccount(TempAccount tempAccount) {
    Account account = new Account();
    account.setId(tempAccount.getId());
    account.setAccessToken(tempAccount.getAccessToken());
    account.setUpdated(tempAccount.getUpdated());

    account.setComDomain(tempAccount.getComDomain());
    account.setLoginSrcId(tempAccount.getLoginSrcId());
    account.setMainMsgSrcId(tempAccount.getMainMsgSrcId());
    account.setProfile(_buildProfile(tempAccount.getProfile()));
    account.setFirstLogin(tempAccount.getFirstLogin());

    account.setUpdated(tempAccount.getUpdated());

    // 转换来源，Type统一设为Email
    List<Source> sources = new ArrayList<>();
    // One converted source per temp source, kept in the same order.
    for (TempSource tempSource : tempAccount.getSources()) {
      sources.add(_buildSources(tempSource));
    }


    // Uses setSources rather than the field, so the list also reaches the account's ValueSubject.
    account.setSources(sources);

    return account;
  }

  private static Account.Profile _buildProfile(TempAccount.Profile tempProfile) {
    Account.Profile profile = new Account.Profile();
    profile.setName(tempProfile.getName());
    profile.setAvatarId(tempProfile.getAvatarId());
    profile.setSigAvatar(tempProfile.isSigAvatar());
    profile.setSigPromo(tempProfile.isSigPromo());
    profile.setCompany(tempProfile.getCompany());
    profile.setDepartment(tempProfile.getDepartment());
    profile.setJobTitle(tempProfile.getJobTitle());
    profile.setPhone(tempProfile.getPhone());
    profile.setExtra(tempProfile.getExtra());
    profile.setUpdated(tempProfile.getUpdated());
    return profile;
  }

  private static Source _buildSources(TempSource tempSource) {
    Source source = new Source();

    Source.Auth auth = new Source.Auth();
    Source.Extra extra = new Source.Extra();

    source.setId(tempSource.getId());
    source.setName(tempSource.getName());
    source.setDescription(tempSource.getDescription());
    source.setType(tempSource.getType());
    source.setDataType(tempSource.getDataType());
    source.setUpdated(tempSource.getUpdated());
    // Overrides the copied type with 1, so getEmailSources returns every converted source and
    // getStorageSources none, whatever the temp type was.
    source.setType(1);

    auth.setName(tempSource.getAuth().getName());
    auth.setAlias(tempSource.getAuth().getAlias());
    auth.setType(tempSource.getAuth().getType());
    auth.setAtoken(tempSource.getAuth().getAtoken());
    auth.setRtoken(tempSource.getAuth().getRtoken());
    auth.setPassword(tempSource.getAuth().getPassword());
    auth.setUpdated(tempSource.getAuth().getUpdated());
    source.setAuth(auth);

    source.setEndpoint(_buildEndpoint(tempSource.getEndpoint()));
    source.setPnEnabled(tempSource.isPnEnabled());
    source.setUpdated(tempSource.getUpdated());

    extra.setPublicEmail(tempSource.getExtra().isPublicEmail());
    source.setExtra(extra);

    return source;
  }

  private static Source.Endpoint _buildEndpoint(TempSource.Endpoint tempEntpoint) {
    Source.EndpointInfo in = new Source.EndpointInfo();
    Source.EndpointInfo out = new Source.EndpointInfo();
    Source.Endpoint entpoint = new Source.Endpoint();

    in.setHost(tempEntpoint.getIn().getHost());
    in.setPort(tempEntpoint.getIn().getPort());
    in.setProtocol(tempEntpoint.getIn().getProtocol());
    in.setSecure(tempEntpoint.getIn().getSecure());
    in.setInboxTagName(tempEntpoint.getIn().getInboxTagName());
    in.setSentTagName(tempEntpoint.getIn().getSentTagName());
    in.setTrashTagName(tempEntpoint.getIn().getTrashTagName());

    // The outbound side copies only host, port, protocol and secure; the inbox, sent and trash tag
    // names are set on the inbound side alone.
    out.setHost(tempEntpoint.getOut().getHost());
    out.setPort(tempEntpoint.getOut().getPort());
    out.setProtocol(tempEntpoint.getOut().getProtocol());
    out.setSecure(tempEntpoint.getOut().getSecure());

    entpoint.setIn(in);
    entpoint.setOut(out);

    return entpoint;
  }

}
