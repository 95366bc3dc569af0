/*
 * A Subscriber with empty callbacks; because onError is overridden, errors stop here silently
 * instead of being rethrown.
 */
package me.belrora.yoc.support.util.rx;

import rx.Subscriber;

/** Subscribes for the side effects only: ignores items, completion and errors. */
public class NoOpSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
