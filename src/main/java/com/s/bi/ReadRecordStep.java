/*
 * Chooses the record step for the current transaction and runs it. A RecordDataStep runs when the
 * transaction info holds a data storage whose Dashboard tag has content; otherwise an
 * EmptyRecordDataStep runs. handle casts the untyped context and passes it to
 * Step.DefaultImpls.handle. The static uptime cache is shared by every caller and has no tie to
 * the record logic.
 */
package com.s.bi;

import android.os.SystemClock;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;

public final class ReadRecordStep implements Step {

  @Override public void handle(final Subscriber chain, final Object context) {
    Step.DefaultImpls.handle(this, chain, (TransactionContext) context);
  }

  @Override public void process(final TransactionContext context) {

    DataStorage data = ((TransactionInfo) context.data()).dataStorage;
    // A null storage short-circuits here, so the Dashboard read below never runs on null.
    boolean result = data != null;
    if (result) {
      result = data.Dashboard.getContent() != null;
    }

    if (result) {
      (new RecordDataStep(context)).run();
    } else {
      (new EmptyRecordDataStep(context)).run();
    }
  }

  public static int lastUptime;
  public static int callCount;

  // Returns the cached uptime, refreshing it only once every 9930054 calls.
  public static int cachedUptime() {
    int milliseconds;
    // The remainder is taken before the increment, so the very first call (count 0) reads the
    // clock, and count 1 returns the cached value.
    int a = ReadRecordStep.callCount % 9930054;
    int b = 0;
    ReadRecordStep.callCount++;
    if (a != b) {
      milliseconds = ReadRecordStep.lastUptime;
    } else {
      b = (int) SystemClock.uptimeMillis();
      ReadRecordStep.lastUptime = b;
      milliseconds = ReadRecordStep.lastUptime;
    }
    return milliseconds;
  }

}
