/*
 * Holds one source as public fields with setters, a few getters, and four nested parts: Auth for
 * the credentials, Endpoint with one EndpointInfo each for the incoming and outgoing server, and
 * Extra for a single flag. AccountService.saveSource$ adds the source the server returns to the
 * account and saves the account. TempSource mirrors this shape field for field.
 */
package me.belrora.yoc.account.model;

import java.util.Date;

/**
 * <p> 来源: a mail box (type 1) or a cloud storage (type 3) of the account <p>
 */
public class Source {

  public String id;
  public String name;
  public String description;
  /** 1 邮箱, 3 云空间 */
  public int type;
  /**
   * For a cloud storage, saveStorageSource sends the StorageProvider ordinal as this value, so
   * reordering that enum changes what a number stands for.
   */
  public int dataType;
  public Date updated;
  public Auth auth;
  public Endpoint endpoint;
  /** 推送通知 */
  public boolean pnEnabled;
  public Extra extra;

  /**
   * Only id, auth and the nested parts have getters; name, type and the other values are read
   * straight from the public fields.
   */
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setDataType(int dataType) {
    this.dataType = dataType;
  }

  public void setUpdated(Date updated) {
    this.updated = updated;
  }

  public Auth getAuth() {
    return auth;
  }

  public void setAuth(Auth auth) {
    this.auth = auth;
  }

  public void setEndpoint(Endpoint endpoint) {
    this.endpoint = endpoint;
  }

  public void setPnEnabled(boolean pnEnabled) {
    this.pnEnabled = pnEnabled;
  }

  public void setExtra(Extra extra) {
    this.extra = extra;
  }

  // 认证信息
  public static class Auth {
    /** 账号 (邮箱地址) */
    public String name;
    public String alias;
    public String type;
    public String atoken;
    public String rtoken;
    public String password;
    public Date updated;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getAlias() {
      return alias;
    }

    public void setAlias(String alias) {
      this.alias = alias;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setAtoken(String atoken) {
      this.atoken = atoken;
    }

    public void setRtoken(String rtoken) {
      this.rtoken = rtoken;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    public void setUpdated(Date updated) {
      this.updated = updated;
    }
  }

  // 收发服务器
  public static class Endpoint {
    public EndpointInfo in;
    public EndpointInfo out;

    public EndpointInfo getIn() {
      return in;
    }

    public void setIn(EndpointInfo in) {
      this.in = in;
    }

    public EndpointInfo getOut() {
      return out;
    }

    public void setOut(EndpointInfo out) {
      this.out = out;
    }
  }

  /**
   * One server's connection: host, port, protocol and a secure setting kept as text, plus the tag
   * names used for inbox, sent and trash.
   */
  public static class EndpointInfo {
    public String host;
    /**
     * A primitive, so an unset port reads as 0 rather than null.
     */
    public int port;
    public String protocol;
    /**
     * Held as a string rather than a flag, so its values are whatever the server sends.
     */
    public String secure;
    public String inboxTagName;
    public String sentTagName;
    public String trashTagName;

    public void setHost(String host) {
      this.host = host;
    }

    public void setPort(int port) {
      this.port = port;
    }

    public void setProtocol(String protocol) {
      this.protocol = protocol;
    }

    public void setSecure(String secure) {
      this.secure = secure;
    }

    public void setInboxTagName(String inboxTagName) {
      this.inboxTagName = inboxTagName;
    }

    public void setSentTagName(String sentTagName) {
      this.sentTagName = sentTagName;
    }

    public void setTrashTagName(String trashTagName) {
      this.trashTagName = trashTagName;
    }
  }

  public static class Extra {
    public boolean publicEmail;

    public boolean isPublicEmail() {
      return publicEmail;
    }

    public void setPublicEmail(boolean publicEmail) {
      this.publicEmail = publicEmail;
    }
  }
}
