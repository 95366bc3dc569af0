/*
 * Keeps the current account and runs the server calls made on its behalf. getAccount trusts the
 * stored current id over its cache and reloads the account when the two disagree. save writes the
 * account and makes it current in one synchronized step. Calls that change the account save it in
 * doOnNext or map, so nothing is stored until the server answers, and a failed call leaves the
 * stored account as it was.
 */
package me.belrora.yoc.account.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldatra.mmn.cloudstorage.service.StorageProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.UnaryOperator;

import me.belrora.yoc.app.model.AppServices;
import me.belrora.yoc.support.preference.PreferenceStore;
import me.belrora.yoc.support.preference.UserDataStore;
import me.belrora.yoc.support.serversdk.api.RxServerSdk;
import me.belrora.yoc.support.util.ApiError;
import me.belrora.yoc.support.util.SecurityUtils;
import me.belrora.yoc.support.util.annotations.Encrypt;

import rx.Observable;

import static me.belrora.yoc.support.serversdk.impl.RxServerSdkImpl.JSON;

/**
 * The current account and the server calls made for it. The current account's id is kept under
 * currentAccountId in the preferences, the account as JSON under ACCOUNT_USER_DATA in its own user
 * data, its @Encrypt fields encrypted.
 */
public class AccountService {
  public static final String CURRENT_ACCOUNT_ID = "currentAccountId";
  public static final String ACCOUNT_USER_DATA = "ACCOUNT_USER_DATA";
  /**
   * Request codes for startForResult, so the caller's onActivityResult can tell a camera photo
   * from a gallery pick.
   */
  public static final int REQUEST_CAMERA = 1;
  public static final int REQUEST_GALLERY = 2;
  private static final String TAG = "AccountService";
  private static AccountService instance;

  private Account account;
  private String settingEmailId;
  private String settingEmailPassword;

  public static synchronized AccountService getInstance() {
    if (instance == null) {
      instance = new AccountService();
    }
    return instance;
  }

  /** The stored current account, or null when nobody is logged in. */
  public synchronized Account getAccount() {
    // An empty or missing id means nobody is logged in: the cache is cleared and null is returned.
    String id = preferences().getString(CURRENT_ACCOUNT_ID);
    if (TextUtils.isEmpty(id)) {
      account = null;
    } else if (account == null || !id.equals(account.id)) {
      account = load(id);
    }
    return account;
  }

  // 登录: the account the server answers becomes the current one
  public Observable<Account> login$(String email, String password, String authCode, String accessToken, String refreshToken) {
    // doOnNext saves before the subscriber sees the account, so getAccount already returns it
    // there; an error from the server saves nothing.
    return sdk().login(email, password, authCode, accessToken, refreshToken).doOnNext(this::save);
  }

  // 添加来源; fails with a SourceException
  public Observable<Source> saveSource$(int type, int dataType, String email, String password, String authCode,
      String accessToken, String refreshToken, boolean pnEnabled) {
    // Needs a logged-in account: with none, reading the access token throws here, before any
    // observable exists.
    Account account = getAccount();
    return sdk().saveSource(account.accessToken, type, dataType, email, password, authCode, accessToken, refreshToken, pnEnabled)
        .map(source -> {
          // The account captured at call time gets the new source and is saved, so the cache and
          // the stored JSON list the source together.
          account.addSource(source);
          save(account);
          return (Source) source;
        });
  }

  // 云空间来源
  public Observable<Source> saveStorageSource(String authCode, String accessToken, String email, StorageProvider provider) {
    // Type 3 marks a cloud storage, and the provider's ordinal is the data type, so Dropbox sends
    // 0; no password, refresh token or push notifications are sent.
    return saveSource$(3, provider.ordinal(), email, null, authCode, accessToken, null, false);
  }

  // 邮箱域名提示
  public Observable<List<String>> getEmailDomains$(String domain) {
    return sdk().getEmailDomains(domain);
  }

  /** Empty values leave the profile field as it is; emits whether the server took the change. */
  public Observable<Boolean> updateAccountProfile$(String name, String email, String department, String jobTitle,
      String phone, String remarks) {
    Account account = getAccount();
    // Only a successful response changes the local profile; otherwise false is emitted and the old
    // values stay.
    return sdk().updateProfile(account.accessToken, name, email, department, jobTitle, phone, remarks).map(response -> {
      if (response.isSuccess()) {
        Account.Profile profile = account.profile;
        profile.name = orKeep(name, profile.name);
        profile.department = orKeep(department, profile.department);
        profile.jobTitle = orKeep(jobTitle, profile.jobTitle);
        profile.phone = orKeep(phone, profile.phone);
        profile.extra = orKeep(remarks, profile.extra);
        save(account);
      }
      return response.isSuccess();
    });
  }

  /** Uploads the image as PNG; emits the avatar id. */
  public Observable<String> uploadAccountAvatar$(Bitmap bitmap) {
    // defer postpones the compression and the getAccount lookup until subscription, so they run on
    // the subscribing thread, again for each subscriber. PNG is lossless, so the quality of 100
    // has no effect.
    return Observable.defer(() -> {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      return sdk().uploadAvatar(getAccount().accessToken, out.toByteArray());
    });
  }

  /** Sets the uploaded avatar as the account's; waits for the server. */
  public void saveAvatarId(String avatarId) {
    Account account = getAccount();
    // The local change is saved before the server is told. The call then blocks this thread until
    // the first answer; an ApiError is only logged and the local id stays set, while other
    // failures reach the caller.
    account.profile.avatarId = avatarId;
    save(account);
    try {
      sdk().saveAvatarId(account.accessToken, avatarId).toBlocking().first();
    } catch (ApiError e) {
      Log.w(TAG, "saveAvatarId", e);
    }
  }

  /** Sends the saved device_token for the current account, if both are there. */
  public void uploadDeviceToken() {
    Account account = getAccount();
    String deviceToken = preferences().getString("device_token");
    // Sends only when logged in and a token is saved; the response is ignored and a failure is
    // only logged.
    if (account != null && !TextUtils.isEmpty(deviceToken)) {
      sdk().uploadDeviceToken(account.accessToken, deviceToken).subscribe(response -> {
      }, e -> Log.w(TAG, "uploadDeviceToken", e));
    }
  }

  public Observable<NewVersionData> getNewestVersion$() {
    return sdk().getNewestVersion();
  }

  /** The OAuth sign-in for a mailbox. */
  public OAuthenticator getOAuthenticator(String email) {
    return new ServerOAuthenticator(email);
  }

  public void openCamera(Context context) {
    startForResult(context, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
  }

  public void openSystemGallery(Context context) {
    startForResult(context, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
  }

  // 登录失败后转去设置邮箱服务器时用的账号和密码
  public String getSettingEmailId() {
    return settingEmailId;
  }

  public void setSettingEmailId(String settingEmailId) {
    this.settingEmailId = settingEmailId;
  }

  public String getSettingEmailPassword() {
    return settingEmailPassword;
  }

  public void setSettingEmailPassword(String settingEmailPassword) {
    this.settingEmailPassword = settingEmailPassword;
  }

  private synchronized void save(Account account) {
    // The tree is encrypted, not the account object, so the cache keeps plain values. The JSON is
    // written under the account's own id before that id becomes current, and the cache is set
    // last.
    ObjectNode node = JSON.valueToTree(account);
    convertEncrypted(node, SecurityUtils::encrypt);
    new UserDataStore(account.id).putString(ACCOUNT_USER_DATA, node.toString());
    preferences().putString(CURRENT_ACCOUNT_ID, account.id);
    this.account = account;
  }

  private static Account load(String id) {
    String data = new UserDataStore(id).getString(ACCOUNT_USER_DATA);
    if (TextUtils.isEmpty(data)) {
      return null;
    }
    try {
      ObjectNode node = (ObjectNode) JSON.readTree(data);
      convertEncrypted(node, SecurityUtils::decrypt);
      return JSON.treeToValue(node, Account.class);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Passes each @Encrypt field of the account's JSON that has a value through the conversion. */
  private static void convertEncrypted(ObjectNode node, UnaryOperator<String> conversion) {
    // getFields sees only public fields, inherited ones included. Each is matched to the JSON
    // value of the same name, and null or absent values are skipped.
    for (Field field : Account.class.getFields()) {
      if (field.isAnnotationPresent(Encrypt.class) && node.hasNonNull(field.getName())) {
        node.put(field.getName(), conversion.apply(node.get(field.getName()).asText()));
      }
    }
  }

  private static void startForResult(Context context, Intent intent, int requestCode) {
    // An Activity gets the result back in onActivityResult with the request code. Any other
    // context can only start the intent, which needs FLAG_ACTIVITY_NEW_TASK, and the request code
    // is lost.
    if (context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, requestCode);
    } else {
      context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  private static String orKeep(String value, String old) {
    // A null or empty value keeps the old one: orKeep("", "Sales") gives "Sales", and orKeep("IT",
    // "Sales") gives "IT".
    return TextUtils.isEmpty(value) ? old : value;
  }

  private static PreferenceStore preferences() {
    return AppServices.getInstance().getPreferenceStore();
  }

  private static RxServerSdk sdk() {
    return AppServices.getRxServerSdk();
  }

  // 服务器上的最新版本
  public static class NewVersionData {
    public String version;
    public String url;
    public String description;
  }
}
