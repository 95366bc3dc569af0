/*
 * RxJava 1 operators for three jobs: retrying after a fixed delay, showing a loading dialog while
 * a subscription runs, and passing the first event before throttling the rest. The retry helpers
 * number each upstream error. They wait and resubscribe until the attempts run out, then pass the
 * error on. The throttle helpers share one upstream subscription through publish, so the first
 * item and the throttled items come from the same source.
 */
@file:JvmName("RxExtensionsKt")

package com.seldatra.mmn.util

import android.app.Activity
import me.belrora.yoc.app.ui.ToastUtils
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

// A count of 0 retries without limit
fun <T> Single<T>.delayedRetry(count: Int = 0, delay: Long): Single<T> {
    return retryWhen { errors ->
        if (count == 0) {
            errors.flatMap { Observable.timer(delay, TimeUnit.SECONDS) }
        } else {
            // range emits count + 1 numbers so the error after the last retry still gets a number.
            // With count 2, errors 1 and 2 each wait delay seconds and resubscribe, and error 3
            // gets attempt 3 and ends the Single with that error.
            errors.zipWith(Observable.range(1, count + 1), { e, i -> e to i })
                .flatMap { (error, attempt) ->
                    if (attempt <= count) {
                        Observable.timer(delay, TimeUnit.SECONDS)
                    } else {
                        Observable.error(error)
                    }
                }
        }
    }
}

// A retryTimes of 0 retries without limit
fun <T> Observable<T>.retryWithDelay(
        retryTimes: Int = 0,
        delay: Long = 1,
        unit: TimeUnit = TimeUnit.SECONDS
): Observable<T> {
    return retryWhen { errors ->
        if (retryTimes == 0) {
            // Each error becomes one timer tick, which retryWhen treats as a signal to
            // resubscribe, so the retries never stop.
            errors.flatMap { Observable.timer(delay, unit) }
        } else {
            // This works like delayedRetry, but the delay is in the given unit. With retryTimes 3,
            // there are three delayed resubscriptions, and the fourth error is passed on.
            errors.zipWith(Observable.range(1, retryTimes + 1), { e, i -> e to i })
                .flatMap { (error, nextTime) ->
                    if (nextTime <= retryTimes) {
                        Observable.timer(delay, unit)
                    } else {
                        Observable.error(error)
                    }
                }
        }
    }
}

fun <E> Observable<E>.withLoading(activity : Activity): Observable<E> {
    // doAfterTerminate runs only after onCompleted or onError, not on unsubscribe.
    return this.doOnSubscribe { ToastUtils.showLoadingDialog(activity, true) }
        .doAfterTerminate { ToastUtils.showLoadingDialog(activity, false) }
}

fun <E> Single<E>.withLoading(activity : Activity): Single<E> {
    return this.doOnSubscribe { ToastUtils.showLoadingDialog(activity, true) }
        .doAfterTerminate { ToastUtils.showLoadingDialog(activity, false) }
}

// Passes the first item straight through and throttles only the ones after it
fun <E> Observable<E>.throttleWithoutFirst(skipDuration: Long, unit: TimeUnit): Observable<E> =
    this.publish { it.take(1).concatWith(it.throttleFirst(skipDuration, unit)) }

fun <E> Observable<E>.throttleWithoutFirst(skipDuration: Long, unit: TimeUnit, scheduler: Scheduler): Observable<E> {
    AndroidSchedulers.mainThread()
    // Same as the overload above, but the throttle window is timed on the given scheduler.
    return this.publish { it.take(1).concatWith(it.throttleFirst(skipDuration, unit, scheduler)) }
}
