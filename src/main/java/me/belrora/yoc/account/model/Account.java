/*
 * Holds a signed-in user's account: encrypted identifiers and tokens, a profile, and a list of
 * sources that the query methods filter by a numeric type, reading type 1 as email sources and
 * type 3 as storage sources. The list lives in the public sources field and is also mirrored into
 * a private ValueSubject. setSources hands a list to that subject with setValue, while addSource
 * and removeSource edit the list in place and then call refresh. Lookups by id, email matching and
 * getMainSourcesId all read that same list, so it must be set before any of them run.
 */
package me.belrora.yoc.account.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.belrora.yoc.app.model.ValueSubject;
import me.belrora.yoc.support.db.models.Contact;
import me.belrora.yoc.support.util.annotations.Encrypt;

import rx.Observable;

/**
 * <p> 账户 <p>
 */

public class Account {

  /** 用户id，邮箱地址 */
  @Encrypt
  public String id;
  /** 用户令牌 */
  @Encrypt
  public String accessToken;
  /** 最新更新时间戳 */
  public Date updated;
  /** 所属域 */
  public String comDomain;
  /** 默认登录来源 邮箱账号 */
  public String loginSrcId;
  /** 默认新邮件接收来源 邮箱账号 */
  public String mainMsgSrcId;
  /** 用户自身信息 */
  public Profile profile;
  /** 用户自主导入或自主添加的来源 {@link Source } */
  public List<Source> sources;
  /** 防问服务器的token */
  @Encrypt
  public String sbAtoken;

  /**
   * Boxed, so it stays null until something sets it.
   */
  public Boolean firstLogin;

  /**
   * Backs getSourceList$; assigning the public sources field directly does not reach it, only
   * setSources does.
   */
  private ValueSubject<List<Source>> _sources_ = new ValueSubject<>();

  /** 是否存在该数据类型的云空间来源 */
  public boolean isAuth(int dataType) {
    // Only type 3 sources are checked, and the first one whose dataType matches ends the loop.
    for (Source source : getStorageSources()) {
      if (source.dataType == dataType) {
        return true;
      }
    }
    return false;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public Date getUpdated() {
    return updated;
  }

  public void setUpdated(Date updated) {
    this.updated = updated;
  }

  public String getComDomain() {
    return comDomain;
  }

  public void setComDomain(String comDomain) {
    this.comDomain = comDomain;
  }

  public String getLoginSrcId() {
    return loginSrcId;
  }

  public void setLoginSrcId(String loginSrcId) {
    this.loginSrcId = loginSrcId;
  }

  public String getMainMsgSrcId() {
    return mainMsgSrcId;
  }

  public void setMainMsgSrcId(String mainMsgSrcId) {
    this.mainMsgSrcId = mainMsgSrcId;
  }

  public Profile getProfile() {
    return profile;
  }

  public void setProfile(Profile profile) {
    this.profile = profile;
  }

  public List<Source> getSources() {
    return sources;
  }

  public void setSources(List<Source> sources) {
    this.sources = sources;
    // This is the step that sets the field alone would skip: the list is also handed to _sources_
    // through setValue.
    _sources_.setValue(sources);
  }

  public List<Source> getEmailSources() {
    // Filters type 1 sources into a new list in their original order; a null sources field makes
    // the for-each throw.
    List<Source> result = new ArrayList<>();
    for (Source src : sources) {
      if (src.type == 1) {
        result.add(src);
      }
    }
    return result;
  }

  /** 云空间来源 */
  public List<Source> getStorageSources() {
    List<Source> result = new ArrayList<>();
    for (Source src : sources) {
      if (src.type == 3) {
        result.add(src);
      }
    }
    return result;
  }

  public String getSbAtoken() {
    return sbAtoken;
  }

  public void setSbAtoken(String sbAtoken) {
    this.sbAtoken = sbAtoken;
  }

  // 根据id获取邮件账号来源信息
  public Source getSourceById(String id) {
    // Objects.equals lets a null id match a source whose id is null; the first match wins and null
    // means no match.
    for (Source source : getSources()) {
      if (Objects.equals(source.getId(), id)) {
        return source;
      }
    }
    return null;
  }

  // 获取账号来源联系信息
  public Contact getSourceContact(String sourceId) {
    // The id must name an existing source, because the looked-up source is dereferenced without a
    // null check.
    Source source = getSourceById(sourceId);
    Contact contact = new Contact();
    contact.setEmail(source.getAuth().getName());
    contact.setName(getProfile().getName());
    return contact;
  }

  // 与给定字段里的邮箱匹配的来源
  public boolean matchSourceEmail(String email) {
    for (Source source : getEmailSources()) {
      // True when the email is a substring of any email source's auth name or of the profile name;
      // with no type 1 sources the loop never runs, so even a matching profile name gives false.
      if (source.getAuth().getName().contains(email) || profile.getName().contains(email)) {
        return true;
      }
    }
    return false;
  }

  // 给定邮箱是否为自己的邮箱来源
  public boolean isMyself(String email) {
    for (Source source : getEmailSources()) {
      // Exact match, unlike matchSourceEmail: passing only a domain part returns false here.
      if (Objects.equals(email, source.getAuth().getName())) {
        return true;
      }
    }
    return false;
  }

  public Boolean getFirstLogin() {
    return firstLogin;
  }

  public void setFirstLogin(Boolean firstLogin) {
    this.firstLogin = firstLogin;
  }

  @JsonIgnore
  public String getMainSourcesId() {
    List<Source> list = new ArrayList<>(sources);
    String mainSourceAccountName = "";
    if (list.size() > 0) {
      List<Source> emailSources = getEmailSources();
      if (emailSources.size() > 0) {
        mainSourceAccountName = emailSources.get(0).getAuth().getName();
      } else {
        mainSourceAccountName = list.get(0).getAuth().getName();
      }
    }
    return mainSourceAccountName;
  }

  /**
   * Also excluded from JSON; exposes _sources_ as an rx Observable of the source list.
   */
  @JsonIgnore
  public Observable<List<Source>> getSourceList$() {
    return _sources_.asObservable();
  }

  // 添加Source
  public void addSource(Source source) {
    // Scans a copy for a source with the same id, replaces it at that index on a match and appends
    // otherwise. Each existing source's id must be non-null, since equals is called on it.
    int position = -1;
    List<Source> list = new ArrayList<>(sources);
    for (int i = 0, size = list.size(); i < size; i++) {
      if (list.get(i).getId().equals(source.getId())) {
        position = i;
        break;
      }
    }

    if (position == -1) {
      sources.add(source);
    } else {
      sources.set(position, source);
    }
    _sources_.refresh();
  }

  // 添加Source
  public void addSource(Source source, int position) {
    // No duplicate check, unlike the single-argument version; position must lie between 0 and the
    // list size or List.add throws.
    sources.add(position, source);
    _sources_.refresh();
  }

  public void removeSource(Source source) {
    // Removes the first element that equals the argument; if none does, the list is unchanged but
    // refresh still runs.
    sources.remove(source);
    _sources_.refresh();
  }

  public void removeSourceById(String id) {
    Source source = getSourceById(id);
    // Unknown ids are ignored.
    if (source != null) {
      removeSource(source);
    }
  }

  // 账号属性，用户自身信息
  public static class Profile implements Serializable {

    /** 用户名 **/
    public String name;
    /** 头像 地址 **/
    public String avatarId;
    /** 头像签名 **/
    public boolean sigAvatar;
    /** 公关链接签名 **/
    public boolean sigPromo = true;
    /** 公司 **/
    public String company;
    /** 部门 **/
    public String department;
    /** 职位 **/
    public String jobTitle;
    /** 手机 **/
    public String phone;
    /** 附加字段 **/
    public String extra;
    /** 记录更新时间 **/
    public Date updated;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getAvatarId() {
      return avatarId;
    }

    public void setAvatarId(String avatarId) {
      this.avatarId = avatarId;
    }

    public boolean isSigAvatar() {
      return sigAvatar;
    }

    public void setSigAvatar(boolean sigAvatar) {
      this.sigAvatar = sigAvatar;
    }

    public boolean isSigPromo() {
      return sigPromo;
    }

    public void setSigPromo(boolean sigPromo) {
      this.sigPromo = sigPromo;
    }

    public String getCompany() {
      return company;
    }

    public void setCompany(String company) {
      this.company = company;
    }

    public String getDepartment() {
      return department;
    }

    public void setDepartment(String department) {
      this.department = department;
    }

    public String getJobTitle() {
      return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
      this.jobTitle = jobTitle;
    }

    public String getPhone() {
      return phone;
    }

    public void setPhone(String phone) {
      this.phone = phone;
    }

    public String getExtra() {
      return extra;
    }

    public void setExtra(String extra) {
      this.extra = extra;
    }

    public Date getUpdated() {
      return updated;
    }

    public void setUpdated(Date updated) {
      this.updated = updated;
    }

    @Override public String toString() {
      return "Profile{" +
          "name='" + name + '\'' +
          ", avatarId='" + avatarId + '\'' +
          ", sigAvatar=" + sigAvatar +
          ", company='" + company + '\'' +
          ", department='" + department + '\'' +
          ", jobTitle='" + jobTitle + '\'' +
          ", phone='" + phone + '\'' +
          ", extra='" + extra + '\'' +
          ", updated=" + updated +
          ", sigPromo=" + sigPromo +
          '}';
    }
  }
}
