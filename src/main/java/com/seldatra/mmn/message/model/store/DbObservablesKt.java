/*
 * Builds an RxJava Observable from a block that is handed each subscriber and emits to it
 * directly. Any exception thrown by the block is sent to that subscriber's onError instead of
 * propagating. The resulting observable is passed through RxUtils.wrap before it is returned.
 */
package com.seldatra.mmn.message.model.store;

import me.belrora.yoc.support.util.rx.RxUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.lang.kotlin.ObservablesKt;

/**
 * 用于数据库操作的 Observable 工具
 */
public final class DbObservablesKt {
    @NotNull
    public static final <T> Observable<T> dbObservable(@NotNull Function1<? super Subscriber<? super T>, Unit> body) {
        Intrinsics.checkParameterIsNotNull(body, "body");
        class SafeSubscriberAction extends Lambda implements Function1 {
            public final void invokeSafely(@NotNull Subscriber<? super T> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                try {
                    // The block itself must call onNext and onCompleted; this wrapper only adds
                    // error delivery.
                    body.invoke(it);
                } catch (Throwable thrown) {
                    // 执行中抛出的异常交给订阅者
                    it.onError(thrown);
                }
            }

            @Override
            public Object invoke(Object o) {
                // Bridges Kotlin's untyped Function1 call to the typed method and returns Unit, as
                // a Kotlin lambda does.
                invokeSafely((Subscriber)o);
                return Unit.INSTANCE;
            }
            SafeSubscriberAction() {
                super(1);
            }
        }

        return RxUtils.wrap(ObservablesKt.observable(new SafeSubscriberAction()));
    }
}
