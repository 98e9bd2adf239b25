package com.s.l;

/**
 * A consumer used with a {@link Flow}, e.g. from a Flow operator.
 *
 * @param <K> the type of the value passed to the subscriber
 */
public interface Subscriber<K> {
    /**
     * Provide the Subscriber with a new value.
     *
     * @param value the value
     */
    void onNext(K value);

    /**
     * Tells the caller whether there are no more operators left to process.
     *
     * @return true if it has finished, false if still in progress
     */
    boolean isReady();

    /**
     * Initiates the Flow execution with the initial value.
     *
     * @param value the initial call parameter
     */
    void begin(K value);

    /**
     * Cancels further processing of calls.
     */
    void cancel();
}
