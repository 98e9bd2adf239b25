/*
 * Transaction step whose processing only calls built on the transaction data; subscribe casts its
 * data and uses the Step default.
 */
package com.s.steps;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionData;

public final class BuiltStep implements Step {

  @Override public void subscribe(Subscriber subscriber, Object data) {
    Step.DefaultImpls.subscribe(this, subscriber, (TransactionData) data);
  }

  @Override public void process(TransactionData transactionData) {
    transactionData.built();
  }
}
