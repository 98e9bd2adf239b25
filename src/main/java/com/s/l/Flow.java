package com.s.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Represents the contract for a Flow emitter, allowing for operator chaining,
 * subscription registration and subscriber creation.
 *
 * @param <K> Value type sent to Subscriber.
 */
public interface Flow<K> {
    /**
     * Chains provided operator to this Flow.
     *
     * @param operator the operator to chain.
     * @return this, for chaining
     */
    Flow<K> lift(Operator<K> operator);

    /**
     * Create a Subscriber from this Flow.
     *
     * @return Subscriber for this Flow.
     */
    Subscriber<K> asSubscriber();

    /**
     * Add provided action to execution stack.
     *
     * @param action the action to invoke.
     * @return this, for chaining
     */
    Flow<K> doOnNext(Function1<? super K, Unit> action);

    /**
     * Holds the shared default operator implementations used by Flow implementations.
     */
    public final class Operators {

        /**
         * Appends the operator to this Flow and returns whatever lift returns. After the action runs,
         * the item is passed on to the subscriber so the following operators run.
         */
        public static <K> Flow<K> doOnNext(final Flow<K> $this, final Function1<? super K, Unit> action) {
            return $this.lift(new Operator<K>() {
                @Override
                public final void call(final Subscriber<? super K> subscriber, K item) {
                    // run the action, then advance the subscriber
                    action.invoke(item);
                    subscriber.onNext(item);
                }
            });
        }


    }
}
