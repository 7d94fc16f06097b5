package io.syvorix.safe360_2.events;

import e.b.j_2;

public final class EventBus {

    /**
     * One subject per instance: events reach only subscribers of this same EventBus.
     */
    private final e.b.i.a_2<Object> subject = e.b.i.a_2.i();

    public void post(Object event) {
        subject.c(event);
    }

    public j_2<Object> asObservable() {
        return subject;
    }
}
