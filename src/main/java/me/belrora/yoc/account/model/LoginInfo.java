/*
 * Only the e-mail and the password can be set through it; the auth code and the two tokens have
 * getters alone, so they start as null.
 */
package me.belrora.yoc.account.model;

/** What the login form sends: e-mail with a password, or an OAuth code or tokens. */
public class LoginInfo {
  private String email;
  private String password;
  private String authCode;
  private String accessToken;
  private String refreshToken;

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getAuthCode() {
    return authCode;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }
}
