package io.syvorix.safe360_2.events;

import io.reactivex.Observable;

public final class EventBus {

    /**
     * One subject per instance: events reach only subscribers of this same EventBus.
     */
    private final io.reactivex.subjects.PublishSubject<Object> subject = io.reactivex.subjects.PublishSubject.create();

    public void post(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> asObservable() {
        return subject;
    }

    /**
     * The same stream as asObservable(), under the name MainActivity reads.
     */
    public Observable<Object> toObservable() {
        return subject;
    }

    /**
     * The same stream as asObservable(): receipts are posted to the bus like any other event, so
     * subscribers pick the BaseReceiptResponse items out themselves.
     */
    public Observable<Object> activeReceiptSubject() {
        return subject;
    }
}
