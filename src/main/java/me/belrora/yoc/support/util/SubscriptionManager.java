/*
 * Gathers Rx subscriptions in one CompositeSubscription so that their owner can cancel them all at
 * once with clear(); create() does the same as the constructor.
 */
package me.belrora.yoc.support.util;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class SubscriptionManager {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static SubscriptionManager create() {
        return new SubscriptionManager();
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Unsubscribes everything added so far; later adds still work. */
    public void clear() {
        subscriptions.clear();
    }
}
