/*
 * Contract for the app's server calls. Each call answers an RxJava Observable that emits one
 * result or an error. RxServerSdkImpl implements it over HTTP. Calls that take token send it as
 * the account's credential; ping, getOAuthUrl, login, getEmailDomains and getNewestVersion send
 * none.
 */
package me.belrora.yoc.support.serversdk.api;

import java.util.List;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.support.serversdk.api.response.OAuthUrlResponse;
import me.belrora.yoc.support.serversdk.api.response.SimpleResponse;
import me.belrora.yoc.support.serversdk.impl.entity.SourceImpl;

import rx.Observable;

/**
 * The app's server. Failures arrive as ApiErrors: LoginFailedException from login,
 * SourceException from saveSource. token is the account's access token.
 */
public interface RxServerSdk {
  Observable<SimpleResponse> ping();

  Observable<OAuthUrlResponse> getOAuthUrl(String email);

  /**
   * All five values are sent to the server as given; the interface does not say which combination
   * is required.
   */
  Observable<Account> login(String email, String password, String authCode, String accessToken, String refreshToken);

  /**
   * type and dataType are sent as JSON numbers and pnEnabled as a JSON boolean; the result can be
   * added to the account directly.
   */
  Observable<SourceImpl> saveSource(String token, int type, int dataType, String email, String password,
      String authCode, String accessToken, String refreshToken, boolean pnEnabled);

  Observable<List<String>> getEmailDomains(String prefix);

  Observable<SimpleResponse> updateProfile(String token, String name, String email, String department,
      String jobTitle, String phone, String remarks);

  /** Answers the new avatar's id. */
  Observable<String> uploadAvatar(String token, byte[] image);

  Observable<SimpleResponse> saveAvatarId(String token, String avatarId);

  Observable<SimpleResponse> uploadDeviceToken(String token, String deviceToken);

  Observable<AccountService.NewVersionData> getNewestVersion();
}
