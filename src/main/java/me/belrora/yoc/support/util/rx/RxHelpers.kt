/*
 * Kotlin extensions for RxJava 1: a thread switch, and subscribing either with a plain onNext
 * lambda or with a builder that collects onSuccess and onError before it subscribes.
 */
package me.belrora.yoc.support.util.rx

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** Work on the io scheduler, results on the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * No error handler is passed, so an error takes RxJava's OnErrorNotImplementedException path.
 */
fun <T> Observable<T>.subscribeWith(onNext: (T) -> Unit): Subscription = subscribe(onNext)

/**
 * Both overloads erase to the same function parameter on the JVM; the separate JVM name keeps
 * their signatures apart.
 */
@JvmName("subscribeWithObserveOf")
fun <T> Observable<T>.subscribeWith(body: ObserveOf<T>.() -> Unit): Subscription =
    ObserveOf<T>().apply(body).let { o -> subscribe({ o.success(it) }, { o.error(it) }) }

/** The callbacks of a subscription: each item to onSuccess, the error to onError. */
class ObserveOf<T> {
    internal var success: (T) -> Unit = {}
    internal var error: (Throwable) -> Unit = {}

    fun onSuccess(block: (T) -> Unit) { success = block }
    fun onError(block: (Throwable) -> Unit) { error = block }
}
