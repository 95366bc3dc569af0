/*
 * Tests of Rx helper extensions. retryWithDelay and delayedRetry run against a source that fails
 * until its fifth try. withLoading is checked with a Robolectric activity's dialog,
 * throttleWithoutFirst with cold and hot sources, and dbObservable for how it delivers errors.
 */
package com.seldatra.mmn.util;

import static org.junit.Assert.*;

import android.app.Activity;
import com.seldatra.mmn.message.model.store.DbObservablesKt;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import rx.Observable;
import rx.Single;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import rx.subjects.PublishSubject;

/** Retry counts, loading dialog, unthrottled first item, errors of db bodies. */
@RunWith(RobolectricTestRunner.class)
public class RxExtensionsTest {
    @Test
    public void retriesAsManyTimesAsWritten() {
        int[] tries = {0};
        // defer reruns the body on every resubscribe: tries 1 to 4 fail with IOException, and try
        // 5 emits 5.
        Observable<Integer> failing = Observable.defer(() -> ++tries[0] < 5 ? Observable.error(new IOException()) : Observable.just(tries[0]));
        // Two retries mean three tries; the blocking call wraps the checked IOException in a
        // RuntimeException, whose cause is then checked.
        Exception e = assertThrows(RuntimeException.class, () -> RxExtensionsKt.retryWithDelay(failing, 2, 1, TimeUnit.MILLISECONDS).toBlocking().first());
        assertTrue(e.getCause() instanceof IOException);
        assertEquals(3, tries[0]);
        tries[0] = 0;
        // The Single form gives the same count: two retries, three tries.
        assertThrows(RuntimeException.class, () -> RxExtensionsKt.delayedRetry(failing.toSingle(), 2, 0).toBlocking().value());
        assertEquals(3, tries[0]);
        tries[0] = 0;
        // A count of 0 retries without limit, so the source reaches its fifth try and 5 comes
        // back.
        assertEquals(5, (int) RxExtensionsKt.retryWithDelay(failing, 0, 1, TimeUnit.MILLISECONDS).toBlocking().first());
    }

    @Test
    public void showsLoadingDialogUntilTerminated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PublishSubject<Integer> work = PublishSubject.create();
        RxExtensionsKt.withLoading(work, activity).subscribe();
        // Subscribing shows the dialog, and completion of the source dismisses it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        work.onCompleted();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passesFirstItemOutsideTheThrottle() {
        TestSubscriber<Integer> items = new TestSubscriber<>();
        // The scheduler never advances, so 1 passes outside the throttle, 2 opens the window and 3
        // falls inside it.
        RxExtensionsKt.throttleWithoutFirst(Observable.just(1, 2, 3), 1, TimeUnit.SECONDS, new TestScheduler()).subscribe(items);
        items.assertValues(1, 2);
        PublishSubject<Integer> clicks = PublishSubject.create();
        TestSubscriber<Integer> hot = new TestSubscriber<>();
        RxExtensionsKt.throttleWithoutFirst(clicks, 1, TimeUnit.SECONDS, new TestScheduler()).subscribe(hot);
        clicks.onNext(1);
        clicks.onNext(2);
        // A hot source behaves the same way: its first two clicks both pass.
        hot.assertValues(1, 2);
    }

    @Test
    public void dbBodyErrorsReachTheSubscriber() {
        // The body runs synchronously inside subscribe; the hooks are reset in finally even if
        // subscribe throws.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        TestSubscriber<Integer> items = new TestSubscriber<>();
        try {
            DbObservablesKt.<Integer>dbObservable(s -> {
                s.onNext(1);
                throw new IllegalStateException("db failed");
            }).subscribe(items);
        } finally {
            RxJavaHooks.reset();
        }
        // The item emitted before the throw is delivered, and the exception then arrives as
        // onError instead of escaping.
        items.assertValues(1);
        items.assertError(IllegalStateException.class);
    }
}
