/*
 * Step interface over typed transaction data, with two static helpers. subscribe forwards to the
 * Step default subscription. reset clears the context's halted flag before calling process on the
 * transaction again.
 */
package com.sdk.dataupdate;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.sdk.transaction.Transaction;

public interface DataStep<Data> extends Step<Data> {

    final class Helpers {

        public static <Data> void subscribe(DataStep<Data> dataStep, Subscriber<? super Transaction<Data>> subscriber, Transaction<Data> transaction) {
            Step.DefaultImpls.subscribe(dataStep, subscriber, transaction);
        }

        public static <Data> void reset(Transaction<Data> transaction) {
            transaction.getContext().halted = false;
            transaction.process();
        }

    }
}
