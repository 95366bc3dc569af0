/*
 * Drives an avatar and display-name edit screen. The user picks a camera or gallery source from a
 * bottom sheet. saveProfile sends the display name and, when an image URL has been set, downloads
 * that image, uploads it and stores the returned id, running both requests together. The screen
 * follows the save through observeSaving, which goes true at start and false at the end, and
 * observeSaveResult, which carries the Boolean outcome. setDisplayName and setAvatarUrl must be
 * called before saveProfile for their values to be sent.
 */
package me.belrora.yoc.account.ui.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MenuItem;

import com.cocosw.bottomsheet.BottomSheet;

import java.io.InputStream;

import me.belrora.yoc.R;
import me.belrora.yoc.account.model.AccountService;
import me.belrora.yoc.app.model.ValueSubject;
import me.belrora.yoc.app.ui.ToastUtils;
import me.belrora.yoc.support.util.DownloadUtil;
import me.belrora.yoc.support.util.LogUtil;
import me.belrora.yoc.support.util.StringUtil;

import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

public class AvatarViewModel
{
    private Context                                           context;

    /**
     * Publish subjects deliver only later events, so the screen must subscribe before calling
     * saveProfile to see this save's progress and result.
     */
    private final PublishSubject<Boolean>                     savingSubject     = PublishSubject.create();
    private final PublishSubject<Boolean>                     saveResultSubject = PublishSubject.create();

    /**
     * Seeded with an empty string in the constructor, so saveProfile's emptiness check always
     * reads a set value.
     */
    private final ValueSubject<String>                        displayName       = new ValueSubject<>();

    private AccountService                                    accountService;
    /**
     * Null or empty means saveProfile skips the download and upload and only updates the name.
     */
    private String                                            avatarUrl;

    public AvatarViewModel(Context context, AccountService accountService)
    {
        this.context = context;
        this.accountService = accountService;

        displayName.set("");
    }

    public void setDisplayName(String displayName)
    {
        this.displayName.set(displayName);
    }

    public void showAvatarPicker()
    {
        // Builds the sheet from the photo menu; the chosen item hands off to AccountService with
        // this screen's context.
        new BottomSheet.Builder(context, R.style.BottomSheet_DialogStyle)
                .title(context.getString(R.string.account_person_setting_avatar))
                .sheet(R.menu.sheet_photo)
                .listener(new MenuItem.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        switch (item.getItemId())
                        {
                            case R.id.camera:
                                accountService.openCamera(context);
                                break;
                            case R.id.gallery:
                                accountService.openSystemGallery(context);
                                break;
                            // Returning false tells the sheet the item was not handled here;
                            // camera and gallery return true.
                            default:
                                return false;
                        }
                        return true;
                    }
                }).show();
    }

    public Observable<Boolean> observeSaveResult()
    {
        return saveResultSubject.asObservable();
    }

    public Observable<Boolean> observeSaving()
    {
        return savingSubject.asObservable();
    }

    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public void clearDisplayName()
    {
        setDisplayName("");
    }

    public void saveProfile()
    {
        // An empty name is rejected with a toast, and nothing is emitted on either subject.
        if (StringUtil.isEmpty(displayName.get()))
        {
            ToastUtils.show(context, context.getString(R.string.account_person_no_name));
        }
        else
        {
            // Emitted before any request is built so the screen can show progress; the result
            // handler and the error handler below both emit false again.
            savingSubject.onNext(true);

            Observable<String> uploadImageObservable;

            if (StringUtil.isNotEmpty(avatarUrl))
            {
                // Downloads, decodes, uploads, then records the id. A decode failure is logged and
                // yields a null bitmap instead of an error, and the finally block closes the
                // response in every case.
                uploadImageObservable = DownloadUtil.INSTANCE.download(avatarUrl)
                        .map(new Func1<Response, Bitmap>()
                        {
                            @Override
                            public Bitmap call(Response response)
                            {
                                Bitmap bitmap = null;

                                try
                                {
                                    InputStream inputStream = response.body().byteStream();
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                }
                                catch (Throwable ex)
                                {
                                    LogUtil.error("RegisterViewModel", ex);
                                }
                                finally
                                {
                                    response.close();
                                }

                                return bitmap;
                            }
                        })
                        .flatMap(new Func1<Bitmap, Observable<String>>()
                        {
                            @Override
                            public Observable<String> call(Bitmap bitmap)
                            {
                                Observable<String> source;

                                // A null bitmap maps to an empty id, so the chain still emits once
                                // and the combined save below can complete; doOnNext then skips
                                // the empty id.
                                if (bitmap == null)
                                {
                                    source = Observable.just("");
                                }
                                else
                                {
                                    // retry(2) resubscribes up to twice on error, so the upload is
                                    // tried at most three times before the error reaches the
                                    // subscriber.
                                    source = accountService.uploadAccountAvatar$(bitmap).retry(2);
                                }

                                return source;
                            }
                        })
                        .doOnNext(new Action1<String>()
                        {
                            @Override
                            public void call(String avatarId)
                            {
                                if (StringUtil.isNotEmpty(avatarId))
                                {
                                    // Only a non-empty id from a successful upload is stored.
                                    accountService.saveAvatarId(avatarId);
                                }
                            }
                        });
            }
            else
            {
                uploadImageObservable = null;
            }

            // The other five profile fields are sent as empty strings; only the display name comes
            // from this screen.
            Observable<Boolean> saveObservable = accountService.updateAccountProfile$(displayName.get(),
                    "", "", "", "", "");

            (uploadImageObservable != null ?
            Observable.combineLatest(uploadImageObservable, saveObservable, new Func2<String, Boolean, Boolean>()
            {
                // combineLatest subscribes to the upload and the profile update at once, so they
                // run in parallel. It emits only after each has emitted, and an error from either
                // ends the chain in the error handler below.
                @Override
                public Boolean call(String s, Boolean result)
                {
                    // The upload's id is dropped, so the profile update's Boolean is the reported
                    // outcome.
                    return result;
                }
            }) :
            saveObservable).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Boolean>()
            {
                @Override
                public void call(Boolean result)
                {
                    // The saving state is reset when a result arrives or the save fails.
                    savingSubject.onNext(false);
                    saveResultSubject.onNext(result);
                }
            }, new Action1<Throwable>()
            {
                @Override
                public void call(Throwable e)
                {
                    // Any error, including one from the avatar download or upload, is reported as
                    // false.
                    savingSubject.onNext(false);
                    saveResultSubject.onNext(false);
                }
            });
        }
    }
}
