/*
 * Passes a value through queued operators one at a time, with this object as the subscriber that
 * each operator hands its result back to. Once the last operator forwards, cancel drops the
 * iterator and empties the queue.
 */
package com.s.l;

import java.util.Iterator;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Default implementation of a Flow.  Implements both {@link Subscriber}
 * and {@link Flow} so can be used in both contexts.
 *
 * @param <K> Value type sent to Subscriber.
 */
public class DefaultFlow<K> implements Subscriber<K>, Flow<K> {

    private Iterator<? extends Operator<K>> iterator;
    private LinkedList<Operator<K>> operators = new LinkedList<>();

    private Operator<K> current;

    @Override
    public final Flow<K> doOnNext(Function1<? super K, Unit> function1) {
        return Operators.doOnNext(this, function1);
    }

    @Override
    public final void begin(K initialData) {
        // Operators lifted after this point make the iterator throw
        // ConcurrentModificationException.
        this.iterator = operators.iterator();
        onNext(initialData);
    }

    @Override
    public Flow<K> lift(Operator<K> operator) {
        this.operators.add(operator);
        return this;
    }

    @Override
    public Subscriber<K> asSubscriber() {
        return this;
    }

    @Override
    public final void onNext(K value) {
        if (hasNext()) {
            // Each operator re-enters onNext to advance. With two doOnNext operators, begin runs
            // both actions, then the third call finds none left and cancels.
            current = iterator != null ? iterator.next() : null;
            if (current != null) {
                current.call(this, value);
            }
        } else {
            cancel();
        }
    }

    @Override
    public final boolean isReady() {
        // Also true before begin, when no iterator exists.
        return !hasNext();
    }

    @Override
    public final void cancel() {
        if (iterator != null) {
            this.iterator = null;
            operators.clear();
        }
    }

    private final boolean hasNext() {
        return iterator != null ? iterator.hasNext() : false;
    }
}
