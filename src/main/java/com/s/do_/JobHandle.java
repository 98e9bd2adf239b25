/*
 * Declares a cancellable job that runs a body and reports the value or the throwable through two
 * callbacks. DefaultImpls.execute sets any omitted callback to null and then delegates to the
 * instance.
 */
package com.s.do_;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface JobHandle<R> extends com.s.scheduling.Cancellable<R> {
    void cancel();

    void execute(Function0<? extends R> body, Function1<? super R, Unit> onResult, Function1<? super Throwable, Unit> onError);

    final class DefaultImpls {
        public static void execute(JobHandle instance, Function0 body, Function1 onResult, Function1 onError, int mask, Object defaultImpl) {
            if (defaultImpl != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            } else {
                // Mask bit 2 marks onResult as omitted and bit 4 marks onError, so mask 6 passes
                // both on as null.
                if ((mask & 2) != 0) {
                    onResult = null;
                }

                if ((mask & 4) != 0) {
                    onError = null;
                }

                instance.execute(body, onResult, onError);
            }
        }
    }
}
