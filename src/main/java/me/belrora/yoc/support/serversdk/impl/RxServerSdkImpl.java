/*
 * Implements every RxServerSdk call as one HTTP request through call. call builds the URL from
 * baseUrl plus a path, adds a Bearer header when a token is given, and runs the request on
 * Schedulers.io when subscribed. It then parses the whole reply as JSON and either maps it with
 * the parser for that call or throws ApiError. body turns key/value pairs into a JSON request
 * body, encode escapes query values, and flag reads the optional booleans of an error reply. login
 * and saveSource then rewrap ApiError in their own exception types.
 */
package me.belrora.yoc.support.serversdk.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.support.serversdk.api.RxServerSdk;
import me.belrora.yoc.support.serversdk.api.response.OAuthUrlResponse;
import me.belrora.yoc.support.serversdk.api.response.SimpleResponse;
import me.belrora.yoc.support.serversdk.impl.entity.SourceImpl;
import me.belrora.yoc.support.serversdk.impl.response.OAuthUrlResponseImpl;
import me.belrora.yoc.support.serversdk.impl.response.SimpleResponseImpl;
import me.belrora.yoc.support.util.ApiError;
import me.belrora.yoc.support.util.ErrorCode;
import me.belrora.yoc.support.util.LoginFailedException;
import me.belrora.yoc.support.util.LoginFailedExceptionType;
import me.belrora.yoc.support.util.SourceException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The server over HTTP and JSON. An error answer holds {error, message, publicEmail,
 * reachesMaxAttempts}; a failed connection is API_NETWORK, a timeout API_TIMEOUT.
 */
public class RxServerSdkImpl implements RxServerSdk {
  /** Skips properties it does not know; getters are properties unless @JsonIgnore, as Account expects. */
  public static final ObjectMapper JSON = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
  /**
   * Content type for every body built by body; uploadAvatar sends raw bytes under its own type
   * instead.
   */
  private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

  private final String baseUrl;
  /**
   * One client serves every call, so all requests share its connection pool.
   */
  private final OkHttpClient client = new OkHttpClient();

  public RxServerSdkImpl(String baseUrl) {
    // Adds a trailing slash so paths join cleanly: base "x/api" becomes "x/api/", and the path
    // "ping" then gives "x/api/ping".
    this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
  }

  @Override
  public Observable<SimpleResponse> ping() {
    // GET calls pass a null body, as OkHttp requires; the POST and PUT calls below always pass
    // one.
    return call("GET", "ping", null, null, json -> JSON.convertValue(json, SimpleResponseImpl.class));
  }

  @Override
  public Observable<OAuthUrlResponse> getOAuthUrl(String email) {
    // The email is URL-encoded so characters such as + and @ survive in the query: "a+b@c" becomes
    // "a%2Bb%40c". email must not be null.
    return call("GET", "oauth/url?email=" + encode(email), null, null, json -> JSON.convertValue(json, OAuthUrlResponseImpl.class));
  }

  @Override
  public Observable<Account> login(String email, String password, String authCode, String accessToken, String refreshToken) {
    // Only ApiError is rewrapped: its code becomes a LoginFailedExceptionType, and its settings
    // and auth flags pass through in that order. Any other error reaches the subscriber unchanged.
    return call("POST", "accounts/login", null, body("email", email, "password", password, "authCode", authCode,
        "accessToken", accessToken, "refreshToken", refreshToken), json -> JSON.convertValue(json, Account.class))
        .onErrorResumeNext(e -> Observable.error(e instanceof ApiError ? new LoginFailedException(email,
            LoginFailedExceptionType.of(((ApiError) e).getCode()), ((ApiError) e).getSettingsFlag(), ((ApiError) e).getAuthFlag()) : e));
  }

  @Override
  public Observable<SourceImpl> saveSource(String token, int type, int dataType, String email, String password,
      String authCode, String accessToken, String refreshToken, boolean pnEnabled) {
    // An ApiError becomes a SourceException that wraps it; any other error passes through
    // unchanged.
    return call("POST", "sources", token, body("type", type, "dataType", dataType, "email", email, "password", password,
        "authCode", authCode, "accessToken", accessToken, "refreshToken", refreshToken, "pnEnabled", pnEnabled),
        json -> JSON.convertValue(json, SourceImpl.class))
        .onErrorResumeNext(e -> Observable.error(e instanceof ApiError ? new SourceException((ApiError) e) : e));
  }

  @Override
  public Observable<List<String>> getEmailDomains(String prefix) {
    // The list is read from the reply's domains field, not from the top level.
    return call("GET", "domains?prefix=" + encode(prefix), null, null,
        json -> JSON.convertValue(json.path("domains"), new TypeReference<List<String>>() {}));
  }

  @Override
  public Observable<SimpleResponse> updateProfile(String token, String name, String email, String department,
      String jobTitle, String phone, String remarks) {
    // remarks is sent under the key extra; every other key matches its parameter name.
    return call("PUT", "profile", token, body("name", name, "email", email, "department", department,
        "jobTitle", jobTitle, "phone", phone, "extra", remarks), json -> JSON.convertValue(json, SimpleResponseImpl.class));
  }

  @Override
  public Observable<String> uploadAvatar(String token, byte[] image) {
    // Sends the image bytes as the raw body, not as JSON, and answers the reply's avatarId field
    // as text.
    return call("POST", "avatars", token, RequestBody.create(MediaType.parse("application/octet-stream"), image),
        json -> json.path("avatarId").asText());
  }

  @Override
  public Observable<SimpleResponse> saveAvatarId(String token, String avatarId) {
    return call("PUT", "profile/avatar", token, body("avatarId", avatarId), json -> JSON.convertValue(json, SimpleResponseImpl.class));
  }

  @Override
  public Observable<SimpleResponse> uploadDeviceToken(String token, String deviceToken) {
    return call("PUT", "device-token", token, body("deviceToken", deviceToken), json -> JSON.convertValue(json, SimpleResponseImpl.class));
  }

  @Override
  public Observable<AccountService.NewVersionData> getNewestVersion() {
    return call("GET", "version/newest", null, null, json -> JSON.convertValue(json, AccountService.NewVersionData.class));
  }

  /**
   * Shared request path for every call. parse receives the whole reply JSON, and its result is the
   * single item emitted. Any failure reaches the subscriber as an ApiError.
   */
  private <T> Observable<T> call(String method, String path, String token, RequestBody body, Func1<JsonNode, T> parse) {
    // fromCallable defers the work, so nothing is sent until subscription and each subscription
    // sends a new request. subscribeOn runs the blocking execute on the io scheduler whatever
    // thread subscribes, and results arrive there unless the caller adds observeOn.
    return Observable.fromCallable(() -> {
      // path is appended as it is, so any query string in it must already be encoded.
      Request.Builder request = new Request.Builder().url(baseUrl + path).method(method, body);
      if (token != null) {
        request.header("Authorization", "Bearer " + token);
      }
      // try-with-resources closes the response, and frees its connection, on every exit, thrown
      // ApiError included.
      try (Response response = client.newCall(request.build()).execute()) {
        // The body is read and parsed before the status check, so error replies are parsed too. A
        // body that is not JSON, whatever its status, ends as API_UNKNOWN.
        JsonNode json = JSON.readTree(response.body().string());
        // Any non-2xx status lands here. The error name goes through ErrorCode.of, so an unknown
        // or absent name becomes API_UNKNOWN. Example: a 401 with {error: "API_UNAUTHORIZED",
        // publicEmail: true} gives code API_UNAUTHORIZED, settingsFlag TRUE and authFlag null.
        if (!response.isSuccessful()) {
          throw new ApiError(ErrorCode.of(json.path("error").asText()), json.path("message").asText(),
              flag(json, "publicEmail"), flag(json, "reachesMaxAttempts"));
        }
        return parse.call(json);
      } catch (JsonProcessingException | IllegalArgumentException e) {
        // Caught before IOException because JsonProcessingException is an IOException, so bad JSON
        // counts as API_UNKNOWN, not as a network failure. IllegalArgumentException covers
        // convertValue failing to map the reply inside parse.
        throw new ApiError(ErrorCode.API_UNKNOWN, e.toString(), null, null);
      } catch (InterruptedIOException e) {
        // Socket timeouts are InterruptedIOException, so this catch must come before the plain
        // IOException one.
        throw new ApiError(ErrorCode.API_TIMEOUT, e.toString(), null, null);
      } catch (IOException e) {
        // Every other I/O failure, such as a refused connection or an unknown host.
        throw new ApiError(ErrorCode.API_NETWORK, e.toString(), null, null);
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Answers TRUE or FALSE when the field is present and not JSON null, else null, so callers can
   * tell an absent flag from false. Jackson's asBoolean also reads the text "true" as true.
   */
  private static Boolean flag(JsonNode json, String name) {
    return json.hasNonNull(name) ? Boolean.valueOf(json.get(name).asBoolean()) : null;
  }

  /**
   * Arguments alternate key and value: keys must be Strings and the count must be even. Each value
   * goes through Jackson, so ints stay numbers and booleans stay booleans; body("avatarId", "a1")
   * gives {"avatarId":"a1"}.
   */
  private static RequestBody body(Object... pairs) {
    ObjectNode node = JSON.createObjectNode();
    for (int i = 0; i < pairs.length; i += 2) {
      node.set((String) pairs[i], JSON.valueToTree(pairs[i + 1]));
    }
    return RequestBody.create(JSON_TYPE, node.toString());
  }

  private static String encode(String value) {
    // Form-style encoding in UTF-8: a space becomes +, so "a b" turns into "a+b".
    return URLEncoder.encode(value, StandardCharsets.UTF_8);
  }
}
