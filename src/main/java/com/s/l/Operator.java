package com.s.l;

/**
 * Represents a Flow operator.
 *
 * @param <K> Value type sent to Subscriber.
 */
public interface Operator<K> {
    /**
     * Operator implementation for Flow.
     *
     * @param subscriber flow subscriber
     * @param value The value to be processed
     */
    void call(Subscriber<? super K> subscriber, K value);
}
