package me.belrora.yoc.support.serversdk.api.entity;

import java.util.Date;
import java.util.List;

import me.belrora.yoc.support.serversdk.impl.entity.ShareImpl;

/**
 * AccountSyncedInfo
 */
public interface AccountSyncedInfo {
  String getComDomain();

  Profile getProfile();

  Sources getSources();

  /**
   * File sources use the same change-set shape as getSources.
   */
  Sources getFileSources();

  Cfg getConfig();

  interface Profile {
    String getName();

    String getAvatarId();

    /** enabled signature avatar */
    boolean showsSignatureAvatar();

    /** enabled signature promotion */
    boolean showsSignaturePromo();

    /** user's company */
    String getCompany();

    /** user's department */
    String getDepartment();

    /** user's job title */
    String getJobTitle();

    /** user's phone number */
    String getPhone();

    /** extra info */
    String getExtra();

    /** last updated info */
    Date getUpdated();
  }

  /**
   * A change set: removed holds ids only, while added and updated hold full Source entries.
   */
  interface Sources {
    List<String> getRemoved();

    List<? extends Source> getAdded();

    List<? extends Source> getUpdated();
  }

  interface Cfg {
    Url getUrl();

    /**
     * Returns the concrete ShareImpl type, so API callers depend on the impl package here.
     */
    ShareImpl getShare();
  }
}
