/*
 * Sets only where subscription work runs; unlike applySchedulers, results stay on the io thread
 * unless the caller adds observeOn.
 */
package me.belrora.yoc.support.util.rx;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class RxUtils {
    /** Runs the observable's work (database access) on the io scheduler. */
    @NotNull
    public static <T> Observable<T> wrap(@NotNull Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }
}
