/*
 * Validates and saves the editable fields of an account profile. The setters only store values.
 * saveProfile checks them in validateInput and, when all pass, sends all six through
 * updateAccountProfile$, reporting progress and outcome on two behavior subjects. Each request
 * subscription is kept in a SubscriptionManager, so cancelRequests can drop it before its result
 * arrives.
 */
package me.belrora.yoc.account.ui.settings;

import android.content.Context;

import me.belrora.yoc.R;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.support.util.LogUtil;
import me.belrora.yoc.support.util.StringUtil;
import me.belrora.yoc.support.util.SubscriptionManager;
import me.belrora.yoc.app.ui.ToastUtils;
import me.belrora.yoc.support.analytics.UmengEvents;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class ProfileViewModel
{
    private String                                            name;
    private String                                            email;
    private String                                            department;
    private String                                            jobTitle;
    private String                                            phone;
    private String                                            remarks;

    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes after a save has
     * started still sees the current saving state and last result.
     */
    private BehaviorSubject<Boolean>                          savingSubject     = BehaviorSubject.create();
    private BehaviorSubject<Boolean>                          saveResultSubject = BehaviorSubject.create();

    private Context                                           context;
    private SubscriptionManager                               subscriptions;
    private AccountService                                    accountService;

    public ProfileViewModel(Context context, AccountService accountService)
    {
        this.context = context;
        this.accountService = accountService;

        // Tracks the save subscriptions so cancelRequests can unsubscribe them together.
        this.subscriptions = SubscriptionManager.create();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setDepartment(String department)
    {
        this.department = department;
    }

    public void setJobTitle(String jobTitle)
    {
        this.jobTitle = jobTitle;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setRemarks(String remarks)
    {
        this.remarks = remarks;
    }

    public Observable<Boolean> observeSaving()
    {
        return savingSubject.asObservable();
    }

    public Observable<Boolean> observeSaveResult()
    {
        return saveResultSubject.asObservable();
    }


    private boolean validateInput()
    {
        // Stays false unless every check passes. The first failing field shows one toast, and
        // later fields are not checked.
        boolean noError = false;

        if(StringUtil.isEmpty(name)){
            ToastUtils.show(context, context.getString(R.string.account_person_no_name));
        }else {
            // The limits are 30 for name, department, job title and phone and 300 for remarks,
            // measured by StringUtil.length. A 31-character name fails here, and its toast joins
            // the name label with the 30-limit text.
            if (StringUtil.length(name) > 30) {
                ToastUtils.show(context,context.getString(R.string.account_person_name) + context.getString(R.string.text_max_size_30));
            } else {
                if (StringUtil.length(department) > 30) {
                    ToastUtils.show(context,context.getString(R.string.account_person_department)+ context.getString(R.string.text_max_size_30));
                } else {
                    if (StringUtil.length(jobTitle) > 30) {
                        ToastUtils.show(context,context.getString(R.string.account_person_job_title)+ context.getString(R.string.text_max_size_30));
                    } else {

                        if (StringUtil.length(phone) > 30) {
                            ToastUtils.show(context,context.getString(R.string.account_person_phone)+ context.getString(R.string.text_max_size_30));
                        } else {
                            if (StringUtil.length(remarks) > 300) {
                                ToastUtils.show(context,context.getString(R.string.account_person_another)+ context.getString(R.string.text_max_size_300));
                            } else {
                                noError = true;
                            }
                        }
                    }
                }
            }
        }

        return noError;
    }

    public void saveProfile() {
        // Invalid input emits nothing on either subject.
        if (validateInput()) {
            savingSubject.onNext(true);
            Subscription subscription = accountService.updateAccountProfile$(name, email, department, jobTitle, phone, remarks)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                                   @Override
                                   public void call(Boolean result) {
                                       onSaved(result);
                                   }

                                   public void onSaved(Boolean result) {
                                       savingSubject.onNext(false);
                                       saveResultSubject.onNext(result);
                                       // Tracked for every result that arrives, whatever its
                                       // value.
                                       UmengEvents.saveProfileSuccess.track();
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    onSaveError(e);
                                }

                                public void onSaveError(Throwable e) {
                                    // The error is logged by its message only, then reported as a
                                    // failed save.
                                    LogUtil.log("", e.getMessage());
                                    savingSubject.onNext(false);
                                    saveResultSubject.onNext(false);
                                }
                            });
            // Kept so cancelRequests can unsubscribe it before the callbacks run.
            subscriptions.add(subscription);
        }
    }

    public void cancelRequests()
    {
        // Once cleared, neither callback runs for pending saves, so savingSubject is not set back
        // to false for them.
        subscriptions.clear();
    }
}
