/*
 * A plain data holder for AccountSyncedInfo, with public, non-final fields that the caller or a
 * deserializer fills in. Each getter returns its field as stored: an unset field gives null, and a
 * list comes back as the same object, not a copy. The nested SourcesImpl, ProfileImpl and CfgImpl
 * classes implement the matching nested interfaces. An AccountSyncedInfoImpl holds one
 * ProfileImpl, two SourcesImpl (sources and fileSources) and one CfgImpl.
 */
package me.belrora.yoc.support.serversdk.impl.entity;

import java.util.Date;
import java.util.List;

import me.belrora.yoc.support.serversdk.api.entity.AccountSyncedInfo;
import me.belrora.yoc.support.serversdk.api.entity.Source;
import me.belrora.yoc.support.serversdk.api.entity.Url;

/**
 * AccountSyncedInfoImpl
 */
public class AccountSyncedInfoImpl implements AccountSyncedInfo {
  public String comDomain;

  public ProfileImpl profile;

  public SourcesImpl sources;

  public SourcesImpl fileSources;

  public CfgImpl cfg;

  @Override
  public String getComDomain() {
    return comDomain;
  }

  @Override
  public Profile getProfile() {
    return profile;
  }

  @Override
  public Sources getSources() {
    return sources;
  }

  /**
   * The return type is narrowed to SourcesImpl, so callers holding this class get the concrete
   * type without a cast. getSources, by contrast, returns only the Sources interface.
   */
  @Override
  public SourcesImpl getFileSources() {
    return fileSources;
  }

  @Override
  public Cfg getConfig() {
    return cfg;
  }

  /**
   * The lists hold SourceImpl but are returned as List<? extends Source>, which meets the
   * interface without copying. Callers can read Source elements but cannot add any except null
   * through that type.
   */
  public static class SourcesImpl implements Sources {
    public List<String> removed;
    public List<SourceImpl> added;
    public List<SourceImpl> updated;

    @Override
    public List<String> getRemoved() {
      return removed;
    }

    @Override
    public List<? extends Source> getAdded() {
      return added;
    }

    @Override
    public List<? extends Source> getUpdated() {
      return updated;
    }
  }

  public static class ProfileImpl implements Profile {
    public String name;

    public String avatarId;

    public String company;

    public String department;

    public String jobTitle;

    public String phone;

    public String extra;

    public Date updated;

    // flag
    public boolean sigAvatar;
    /**
     * Both flags default to false until they are set.
     */
    public boolean sigPromo;

    @Override
    public String getName() {
      return name;
    }

    @Override
    public String getAvatarId() {
      return avatarId;
    }

    @Override
    public boolean showsSignatureAvatar() {
      return sigAvatar;
    }

    @Override
    public boolean showsSignaturePromo() {
      return sigPromo;
    }

    @Override
    public String getCompany() {
      return company;
    }

    @Override
    public String getDepartment() {
      return department;
    }

    @Override
    public String getJobTitle() {
      return jobTitle;
    }

    @Override
    public String getPhone() {
      return phone;
    }

    @Override
    public String getExtra() {
      return extra;
    }

    @Override
    public Date getUpdated() {
      return updated;
    }
  }

  public static class CfgImpl implements Cfg {
    public Url url;
    public ShareImpl share;

    @Override
    public ShareImpl getShare() {
      return share;
    }

    @Override
    public Url getUrl() {
      return url;
    }
  }
}
