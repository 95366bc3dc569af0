/*
 * Gives read-only access to the old account JSON: every field is private with a getter and no
 * setter, so values arrive only through the JSON reader. Profile holds the personal details, and
 * sources holds the old sources as TempSource. Absent keys leave object fields null and boolean
 * ones false.
 */
package me.belrora.yoc.account.tempmodel;

import java.util.Date;
import java.util.List;

/** The account as an earlier version stored it; read as JSON, then converted by TempDataConverter. */
public class TempAccount {
  private String id;
  private String accessToken;
  private Date updated;
  private String comDomain;
  private String loginSrcId;
  private String mainMsgSrcId;
  private Profile profile;
  /**
   * Null, not an empty list, when the JSON has no sources.
   */
  private List<TempSource> sources;
  /**
   * A Boolean rather than a boolean, so an absent value stays null and can be told apart from
   * false.
   */
  private Boolean firstLogin;

  public String getId() {
    return id;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public Date getUpdated() {
    return updated;
  }

  public String getComDomain() {
    return comDomain;
  }

  public String getLoginSrcId() {
    return loginSrcId;
  }

  public String getMainMsgSrcId() {
    return mainMsgSrcId;
  }

  public Profile getProfile() {
    return profile;
  }

  public List<TempSource> getSources() {
    return sources;
  }

  public Boolean getFirstLogin() {
    return firstLogin;
  }

  public static class Profile {
    private String name;
    private String avatarId;
    private boolean sigAvatar;
    private boolean sigPromo;
    private String company;
    private String department;
    private String jobTitle;
    private String phone;
    private String extra;
    private Date updated;

    public String getName() {
      return name;
    }

    public String getAvatarId() {
      return avatarId;
    }

    public boolean isSigAvatar() {
      return sigAvatar;
    }

    public boolean isSigPromo() {
      return sigPromo;
    }

    public String getCompany() {
      return company;
    }

    public String getDepartment() {
      return department;
    }

    public String getJobTitle() {
      return jobTitle;
    }

    public String getPhone() {
      return phone;
    }

    public String getExtra() {
      return extra;
    }

    public Date getUpdated() {
      return updated;
    }
  }
}
