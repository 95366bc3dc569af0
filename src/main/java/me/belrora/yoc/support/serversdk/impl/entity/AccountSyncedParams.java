/*
 * A mutable bean that describes account sync state, mostly as Date values: a domain string, a
 * profile date, a Config and a list of Source entries. Each getter and setter reads or writes the
 * same public field, so direct field access and the accessors always agree.
 */
package me.belrora.yoc.support.serversdk.impl.entity;

import java.util.Date;
import java.util.List;

/**
 * AccountSyncedParams
 */
public class AccountSyncedParams {

  /**
   * One synced source: its id, two dates, a push flag and optional Extra details. Every field
   * starts as null or false.
   */
  public static class Source {
    public String id;
    public Date auth;
    public Date endpoint;
    public boolean pnEnabled;
    public Extra extra;

    public Source() {
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public Date getAuth() {
      return auth;
    }

    public void setAuth(Date auth) {
      this.auth = auth;
    }

    public Date getEndpoint() {
      return endpoint;
    }

    public void setEndpoint(Date endpoint) {
      this.endpoint = endpoint;
    }

    public boolean isPnEnabled() {
      return pnEnabled;
    }

    public void setPnEnabled(boolean pnEnabled) {
      this.pnEnabled = pnEnabled;
    }

    public Extra getExtra() {
      return extra;
    }

    public void setExtra(Extra extra) {
      this.extra = extra;
    }
  }

  /**
   * The field is named isPublicEmail while its accessors are isPublicEmail() and setPublicEmail,
   * so the bean property name differs from the field name.
   */
  public static class Extra {
    public boolean isPublicEmail;

    public Extra() {

    }

    public boolean isPublicEmail() {
      return isPublicEmail;
    }

    public void setPublicEmail(boolean publicEmail) {
      isPublicEmail = publicEmail;
    }
  }

  /**
   * Here url and share are Dates, unlike the Cfg in AccountSyncedInfo, which carries Url and
   * ShareImpl objects.
   */
  public static class Config {
    public Date url;
    public Date share;

    public Config() {
    }

    public Date getUrl() {
      return url;
    }

    public void setUrl(Date url) {
      this.url = url;
    }

    public Date getShare() {
      return share;
    }

    public void setShare(Date share) {
      this.share = share;
    }
  }

  public String getComDomain() {
    return comDomain;
  }

  public void setComDomain(String comDomain) {
    this.comDomain = comDomain;
  }

  /**
   * profile is only a Date here, not a Profile object.
   */
  public Date getProfile() {
    return profile;
  }

  public void setProfile(Date profile) {
    this.profile = profile;
  }

  public Config getConfig() {
    return cfg;
  }

  public void setConfig(Config cfg) {
    this.cfg = cfg;
  }

  public List<Source> getSources() {
    return sources;
  }

  public void setSources(List<Source> sources) {
    this.sources = sources;
  }

  public String comDomain;

  public Date profile;

  public Config cfg;

  public List<Source> sources;
}
