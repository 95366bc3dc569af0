/*
 * Keeps the last value in a field for synchronous reads and passes every set to a BehaviorSubject,
 * so each new observer first gets the latest value. setValue and emit only call set.
 */
package me.belrora.yoc.app.model;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/** Holds a value and emits it, and every later one, to its observers. */
public class ValueSubject<T> {
    private final BehaviorSubject<T> subject;
    private T value;

    public ValueSubject() {
        // Without a starting value, observers get nothing until the first set, and get returns
        // null.
        subject = BehaviorSubject.create();
    }

    public ValueSubject(T value) {
        this.value = value;
        subject = BehaviorSubject.create(value);
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        subject.onNext(value);
    }

    public void setValue(T value) {
        set(value);
    }

    public void emit(T value) {
        set(value);
    }

    /** Emits the current value again, for a value that was changed in place. */
    public void refresh() {
        subject.onNext(value);
    }

    public Observable<T> observe() {
        return subject.asObservable();
    }

    public Observable<T> asObservable() {
        return observe();
    }
}
