/*
 * Repeats Source's shape with private fields and getters only: the same top-level values and the
 * nested Auth, Endpoint, EndpointInfo and Extra. None of them can be changed once read.
 */
package me.belrora.yoc.account.tempmodel;

import java.util.Date;

/** A source as an earlier version stored it; read-only, converted by TempDataConverter. */
public class TempSource {
  private String id;
  private String name;
  private String description;
  /**
   * type, dataType, pnEnabled, port and publicEmail are primitives, so a missing value reads as 0
   * or false, never null.
   */
  private int type;
  private int dataType;
  private Date updated;
  /**
   * auth, endpoint and extra stay null when the JSON lacks them, so read them with a null check.
   */
  private Auth auth;
  private Endpoint endpoint;
  private boolean pnEnabled;
  private Extra extra;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public int getType() {
    return type;
  }

  public int getDataType() {
    return dataType;
  }

  public Date getUpdated() {
    return updated;
  }

  public Auth getAuth() {
    return auth;
  }

  public Endpoint getEndpoint() {
    return endpoint;
  }

  public boolean isPnEnabled() {
    return pnEnabled;
  }

  public Extra getExtra() {
    return extra;
  }

  /**
   * The credentials come back exactly as stored; the getters hand over the tokens and password
   * without any decryption.
   */
  public static class Auth {
    private String name;
    private String alias;
    private String type;
    private String atoken;
    private String rtoken;
    private String password;
    /**
     * This is the credentials' own update time, separate from the source's updated.
     */
    private Date updated;

    public String getName() {
      return name;
    }

    public String getAlias() {
      return alias;
    }

    public String getType() {
      return type;
    }

    public String getAtoken() {
      return atoken;
    }

    public String getRtoken() {
      return rtoken;
    }

    public String getPassword() {
      return password;
    }

    public Date getUpdated() {
      return updated;
    }
  }

  public static class Endpoint {
    /**
     * Either server may be null on its own when absent.
     */
    private EndpointInfo in;
    private EndpointInfo out;

    public EndpointInfo getIn() {
      return in;
    }

    public EndpointInfo getOut() {
      return out;
    }
  }

  /**
   * Mirrors Source.EndpointInfo, with secure kept as a string as well.
   */
  public static class EndpointInfo {
    private String host;
    private int port;
    private String protocol;
    private String secure;
    private String inboxTagName;
    private String sentTagName;
    private String trashTagName;

    public String getHost() {
      return host;
    }

    public int getPort() {
      return port;
    }

    public String getProtocol() {
      return protocol;
    }

    public String getSecure() {
      return secure;
    }

    public String getInboxTagName() {
      return inboxTagName;
    }

    public String getSentTagName() {
      return sentTagName;
    }

    public String getTrashTagName() {
      return trashTagName;
    }
  }

  public static class Extra {
    private boolean publicEmail;

    public boolean isPublicEmail() {
      return publicEmail;
    }
  }
}
