/*
 * Backs a login form that either signs into an account or adds another mail source to the
 * signed-in account. The email and password setters keep both subjects and a LoginInfo in step.
 * bindFormValidity derives submitEnabled from the two subjects, and observeEmailSuggestions turns
 * typed addresses into domain lookups. submit runs one request at a time through a shared
 * CompositeSubscription and reports through loadingSubject and loginSuccessSubject. Failures go
 * through handleLoginError, which counts attempts per address and, depending on the error code and
 * flags, shows dialogs, stores the typed credentials in AccountService, emits a settings result or
 * reopens the form with a message.
 */
package me.belrora.yoc.account.ui.settings;

import android.content.Context;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.belrora.yoc.R;
import me.belrora.yoc.account.model.Account;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.account.model.LoginInfo;
import me.belrora.yoc.account.model.Source;
import me.belrora.yoc.account.ui.EmailSettingTipsActivity;
import me.belrora.yoc.app.model.Application;
import me.belrora.yoc.app.model.Events;
import me.belrora.yoc.app.model.ValueSubject;
import me.belrora.yoc.app.ui.ToastUtils;
import me.belrora.yoc.support.analytics.UmengEvents;
import me.belrora.yoc.support.util.ApiError;
import me.belrora.yoc.support.util.ErrorCode;
import me.belrora.yoc.support.util.ErrorDialogHandler;
import me.belrora.yoc.support.util.LoginFailedException;
import me.belrora.yoc.support.util.SourceException;
import me.belrora.yoc.support.util.StringUtil;
import me.belrora.yoc.support.util.tuple.Pair;
import me.belrora.yoc.support.view.dialog.DialogHelper;

import com.seldatra.mmn.util.RxExtensionsKt;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class LoginViewModel
{
    private Context                                                          context;

    /**
     * Publish subjects deliver only later events, so the screen must subscribe before calling
     * submit.
     */
    private final PublishSubject<Boolean>                                    loadingSubject             = PublishSubject.create();
    private final PublishSubject<Boolean>                                    loginSuccessSubject        = PublishSubject.create();
    private final ValueSubject<String>                                       messageTip                 = new ValueSubject<>();
    private final ValueSubject<Boolean>                                      formVisible                = new ValueSubject<>();
    private final ValueSubject<String>                                       email                      = new ValueSubject<>("");
    private final ValueSubject<Boolean>                                      submitEnabled              = new ValueSubject<>();
    private final ValueSubject<String>                                       password                   = new ValueSubject<>("");
    private final PublishSubject<String>                                     emailInputSubject          = PublishSubject.create();
    /**
     * Each pair is a code and a flag. The code is 0 when the error is a LoginFailedException and 2
     * otherwise. The flag is true from the ES_SETTINGS branch of handleLoginError and false from
     * its general branch.
     */
    private final PublishSubject<Pair<Integer, Boolean>>                     settingResultSubject       = PublishSubject.create();

    /**
     * Holds the single in-flight login or add-source request; each new request clears it first.
     */
    private final CompositeSubscription                                      subscriptions              = new CompositeSubscription();

    private AccountService                                                   accountService;
    /**
     * Counts errors for the current address; handleLoginError increments it and setEmail resets it
     * when the address changes.
     */
    private int                                                              failedAttempts             = 0;
    /**
     * Written by the email and password setters; submit replaces it with the object it was given.
     */
    private LoginInfo                                                        loginInfo;

    public LoginViewModel(Context context, AccountService accountService)
    {
        this.context = context;
        this.accountService = accountService;

        loginInfo = new LoginInfo();
        // Subscribes for the lifetime of the view model; nothing in this class unsubscribes it.
        bindFormValidity();
    }

    public void setPassword(String password)
    {
        // Trimmed before storing, so " abc " is kept and sent as "abc"; a null argument throws.
        this.password.set(password.trim());
        loginInfo.setPassword(this.password.get());
    }

    public void setEmail(String email)
    {
        if (!email.equalsIgnoreCase(this.email.get()))
        {
            failedAttempts = 0;
        }

        // Stored lowercased, so the duplicate check in submit compares against the lowercase form.
        this.email.set(email.toLowerCase());
        loginInfo.setEmail(this.email.get());
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public Observable<Boolean> observeLoading()
    {
        return loadingSubject.asObservable();
    }

    public Observable<Boolean> observeLoginSuccess()
    {
        return loginSuccessSubject.asObservable();
    }

    public Observable<Boolean> observeSubmitEnabled()
    {
        return submitEnabled.observe();
    }

    public Observable<String> observeMessage()
    {
        return messageTip.observe();
    }

    public Observable<Boolean> observeFormVisible()
    {
        return formVisible.observe();
    }

    public Observable<String> observePassword()
    {
        return password.observe();
    }

    public Observable<List<String>> observeEmailSuggestions()
    {
        // Each throttled, distinct address becomes a lookup. switchOnNext drops the previous
        // lookup once a newer address arrives, so results for an older address never replace
        // fresher ones.
        return Observable.switchOnNext(
                RxExtensionsKt.throttleWithoutFirst(email.observe(), 120, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .map(new Func1<String, Observable<? extends List<String>>>()
                        {
                            @Override
                            public Observable<? extends List<String>> call(String s)
                            {
                                Observable<List<String>> source;
                                // Only text after the first @ is used, e.g. "ann@gm" gives the
                                // domain "gm", while "ann" and "ann@" give an empty list without a
                                // lookup.
                                int atIndex = s.indexOf("@");

                                if (atIndex == -1 || atIndex == s.length() - 1)
                                {
                                    source = Observable.just(new ArrayList<String>());
                                }
                                else
                                {
                                    String domain = s.substring(atIndex + 1);

                                    // One-character domains such as "ann@g" also skip the lookup.
                                    if (domain.length() < 2)
                                    {
                                        source = Observable.just(new ArrayList<String>());
                                    }
                                    else
                                    {
                                        // A failed lookup gives an empty list and keeps the stream going.
                                        source = accountService.getEmailDomains$(domain)
                                                .onErrorResumeNext(Observable.just(new ArrayList<String>()));
                                    }
                                }

                                return source;
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, Observable<? extends List<String>>>()
                        {
                            // If the throttled input stream itself fails, one empty list is
                            // emitted and the stream then completes, so later typing produces no
                            // further suggestions.
                            @Override
                            public Observable<? extends List<String>> call(Throwable throwable)
                            {
                                return Observable.just(new ArrayList<String>());
                            }
                        }));
    }

    public Observable<Pair<Integer, Boolean>> observeSettingResult()
    {
        return settingResultSubject.asObservable();
    }

    private void bindFormValidity()
    {
        // startWith("") lets combineLatest emit before either field has been edited, so
        // submitEnabled gets a value right away.
        Observable.combineLatest(email.observe().startWith(""), password.observe().startWith(""), new Func2<String, String, Boolean>()
        {
            @Override
            public Boolean call(String username, String password)
            {
                // Valid means the email passes StringUtil.isEmail and the password is not blank
                // after trimming.
                return StringUtil.isEmail(username) && !password.trim().equals("");
            }
        }).subscribe(new Action1<Boolean>()
        {
            @Override
            public void call(Boolean isValid)
            {
                submitEnabled.set(isValid);
            }
        });
    }

    public void submit(int operation, LoginInfo loginInfo)
    {
        // Operation 2 adds another mail source to the current account; anything else logs in.
        if (operation == 2) {
            // Rejects the address with a toast when an existing source's auth name equals it
            // exactly. The check uses the email typed into this view model, not the one in the
            // loginInfo argument.
            List<Source> sources = accountService.getAccount().getEmailSources();
            for (Source source : sources) {
                if (email.get().equals(source.getAuth().getName())) {
                    ToastUtils.show(context, R.string.login_account_already_exists);
                    return;
                }
            }
            addSource(loginInfo);
            // The argument replaces the stored LoginInfo only after the request has started.
            this.loginInfo = loginInfo;
        }
        else {
            loginAccount(loginInfo);
            this.loginInfo = loginInfo;
        }
    }

    private void addSource(final LoginInfo loginInfo)
    {
        loadingSubject.onNext(true);

        // Clearing unsubscribes any earlier request, so its callbacks can no longer fire once this
        // one starts.
        subscriptions.clear();
        subscriptions.add(accountService.saveSource$(1, 101, loginInfo.getEmail(),
                loginInfo.getPassword(), loginInfo.getAuthCode(), loginInfo.getAccessToken(), loginInfo.getRefreshToken(), true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Source>()
                {
                    @Override
                    public void call(Source source)
                    {
                        onSourceAdded(source);
                    }

                    public void onSourceAdded(Source source) {
                        loadingSubject.onNext(false);
                        loginSuccessSubject.onNext(true);

                        // Other parts of the app learn about the new source through this event.
                        Events.instance.fireEvent(new Events.MessageSourceAddedEvent(source));
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable e)
                    {
                        onSourceError(e);
                    }

                    public void onSourceError(Throwable e) {
                        loadingSubject.onNext(false);
                        // Every failure here is treated as a SourceException and goes through the
                        // same counting and dialog logic as an ApiError.
                        handleLoginError((SourceException) e);
                    }
                }));
    }

    private void loginAccount(LoginInfo loginInfo)
    {
        loadingSubject.onNext(true);

        subscriptions.clear();
        subscriptions.add(accountService.login$(loginInfo.getEmail(), loginInfo.getPassword(),
                loginInfo.getAuthCode(), loginInfo.getAccessToken(),
                loginInfo.getRefreshToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Account>()
                {
                    @Override
                    public void call(Account account)
                    {
                        onLoginSuccess(account);
                    }

                    public void onLoginSuccess(Account account) {
                        // The application's login hook runs before the success signal; this path
                        // does not set loading back to false.
                        Application.getInstance().onLogin();

                        loginSuccessSubject.onNext(true);
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable e)
                    {
                        onLoginError(e);
                    }

                    public void onLoginError(Throwable e) {
                        loadingSubject.onNext(false);

                        // Only an ApiError carries the codes and flags that handleLoginError
                        // branches on; any other failure gets the generic handling and leaves
                        // failedAttempts unchanged.
                        if (e instanceof ApiError) {
                            handleLoginError((ApiError) e);
                        }
                        else {
                            handleUnknownError(e);
                        }
                    }
                }));
    }



    private void handleLoginError(final ApiError error)
    {
        // Counted before branching, so the ES_SETTINGS branch reads 1 on the first failure for an
        // address.
        failedAttempts++;
        // Timeout, network, unknown and ES_DOWN errors go only to the crash reporter, with no
        // follow-up callback.
        if (error.getCode() == ErrorCode.API_TIMEOUT ||
                error.getCode() == ErrorCode.API_NETWORK ||
                error.getCode() == ErrorCode.API_UNKNOWN ||
                error.getCode() == ErrorCode.UNKNOWN ||
                error.getCode() == ErrorCode.ES_DOWN)
        {
            ErrorDialogHandler.CrashReporter.handle(error);
        }
        else if (error.getSettingsFlag() == Boolean.TRUE && error.getCode() == ErrorCode.ES_AUTH && error.getAuthFlag() == Boolean.TRUE)
        {
            // Taken only for an ES_AUTH error where both the settings flag and the auth flag are
            // Boolean.TRUE; a null flag fails the == test.
            ErrorDialogHandler.CrashReporter.handle(error, new kotlin.jvm.functions.Function0<Unit>()
            {
                @Override
                public Unit invoke()
                {
                    // Addresses that pass either tips-domain check get a dialog offering the
                    // settings tips screen; all others get a plain message dialog.
                    if (isValidAccountName(email.get()))
                    {
                        DialogHelper.show(context,
                                context.getString(R.string.login_login_tip3),
                                context.getString(R.string.login_login_tip4),
                                context.getString(R.string.login_setting_tips),
                                context.getString(R.string.login_setting_true), true)
                                .subscribe(new Action1<Boolean>()
                                {
                                    @Override
                                    public void call(Boolean b)
                                    {
                                        onDialogResult(b);
                                    }

                                    public void onDialogResult(Boolean isYes) {
                                        // Only a yes opens EmailSettingTipsActivity, and the help
                                        // event is tracked only for a LoginFailedException.
                                        if (isYes)
                                        {
                                            if (error instanceof LoginFailedException)
                                            {
                                                UmengEvents.loginHelp.track();
                                            }

                                            EmailSettingTipsActivity.start(context);
                                        }
                                    }
                                });
                    }
                    else
                    {
                        DialogHelper.show(context, context.getString(R.string.login_login_tip3), context.getString(R.string.login_login_tip5))
                                .subscribe(new Action1<Boolean>()
                                {
                                    @Override
                                    public void call(Boolean b)
                                    {
                                    }
                                });
                    }

                    return null;
                }
            });
        }
        else if (error.getSettingsFlag() == Boolean.FALSE && error.getCode() == ErrorCode.ES_SETTINGS)
        {
            // Taken for an ES_SETTINGS error whose settings flag is Boolean.FALSE.
            ErrorDialogHandler.CrashReporter.handle(error, new kotlin.jvm.functions.Function0<Unit>()
            {
                @Override
                public Unit invoke()
                {
                    // On the first failure the count becomes 1, which is below 2, so only the
                    // retry hint shows. From the second failure on, the count is at least 2, so
                    // the typed credentials go to AccountService and a settings result marked true
                    // is emitted.
                    if (failedAttempts < 2)
                    {
                        ErrorDialogHandler.CrashReporter.showRetryHint();
                    }
                    else
                    {
                        if (error instanceof LoginFailedException)
                        {
                            UmengEvents.loginSettings.track();
                        }

                        accountService.setSettingEmailId(email.get());
                        accountService.setSettingEmailPassword(password.get());
                        settingResultSubject.onNext(new Pair<Integer, Boolean>(error instanceof LoginFailedException ? 0 : 2, true));
                    }

                    return null;
                }
            });
        }
        else
        {
            // Every other ApiError lands here: the credentials are stored, the form reopens with a
            // message and the password is cleared.
            ErrorDialogHandler.CrashReporter.handle(error, new kotlin.jvm.functions.Function0<Unit>()
            {
                @Override
                public Unit invoke()
                {
                    accountService.setSettingEmailId(email.get());
                    accountService.setSettingEmailPassword(password.get());

                    // A null or FALSE settings flag still emits a settings result, marked false; a
                    // TRUE flag emits none.
                    if (error.getSettingsFlag() != Boolean.TRUE)
                    {
                        settingResultSubject.onNext(new Pair<Integer, Boolean>(error instanceof LoginFailedException ? 0 : 2, false));
                    }

                    messageTip.emit(context.getResources().getString(R.string.login_login_tip2));
                    formVisible.emit(true);
                    // Only the observed password is cleared; loginInfo keeps the value it was
                    // given earlier.
                    password.set("");

                    return null;
                }
            });
        }
    }

    private void handleUnknownError(Throwable error)
    {
        // Applies the same recovery as the last ApiError branch, without a settings result and
        // without touching the failure count.
        ErrorDialogHandler.CrashReporter.handle(error, new kotlin.jvm.functions.Function0<Unit>()
        {
            @Override
            public Unit invoke()
            {
                accountService.setSettingEmailId(email.get());
                accountService.setSettingEmailPassword(password.get());

                messageTip.emit(context.getResources().getString(R.string.login_login_tip2));
                formVisible.emit(true);
                password.set("");

                return null;
            }
        });
    }

    private boolean isValidAccountName(String email)
    {
        // True when either StringUtil domain check accepts the address.
        return StringUtil.isTipsDomain(email) || StringUtil.isExtraTipsDomain(email);
    }

    public Observable<String> observeEmailInput()
    {
        return emailInputSubject;
    }
}
