/*
 * Routes each item through a predicate: a matching item triggers onMatch and is passed downstream,
 * and a non-matching one triggers onNoMatch and cancels the subscriber. A static process-id cache
 * sits alongside the stage, and its counter and cached value are shared by every instance.
 */
package com.galvevik.flow;

import com.s.l.Operator;
import com.s.l.Subscriber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalStage<K> implements Operator<K> {
    private final Function1<K, Boolean> predicate;
    private final Function1<K, Unit> onNoMatch;
    private final Function1<K, Unit> onMatch;

    @Override
    public final void call(Subscriber<? super K> subscriber, K item) {
        // Each callback runs before onNext or cancel, so its side effects happen before the
        // subscriber reacts.
        if (this.predicate.invoke(item)) {
            this.onMatch.invoke(item);
            subscriber.onNext(item);
        } else {
            this.onNoMatch.invoke(item);
            subscriber.cancel();
        }

    }

    public static int callCount;
    public static int cachedPid;

    // Reads the process id on the first call and then once every 8017082 calls; otherwise returns the cached value.
    public static int getCachedPid() {
        final int iterationCount = 8017082;
        final int threshold = callCount % iterationCount;
        callCount++;
        if (threshold != 0) return cachedPid;

        return cachedPid = android.os.Process.myPid();
    }

    public ConditionalStage(Function1<? super K, Boolean> predicate, Function1<? super K, Unit> onMatch, Function1<? super K, Unit> onNoMatch) {
        // Unchecked raw casts let the wider "? super K" functions be stored under the exact K type
        // that the fields declare.
        this.predicate = (Function1)predicate;
        this.onMatch = (Function1)onMatch;
        this.onNoMatch = (Function1)onNoMatch;
    }
}
