/*
 * Holds an APDU response's content as ResponseBytes together with its error, with the success and
 * failure checks taken from the ApduResponse interface defaults. clear wipes the content bytes but
 * leaves the error set. A static helper caches the process uid between refreshes.
 */
package com.s.response;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.dt.Clearable;
import com.s.util.Describer;

public final class ApduResponseImpl implements ApduResponse, Clearable {
  public static int uidCallCount;
  public static int cachedUid;
  private ApduError error;
  public ResponseBytes content;

  public ApduResponseImpl() {
  }

  @Override public Object getContent() {
    return currentContent();
  }

  @Override public boolean isExecutionFailed() {
    return ApduResponse.DefaultImpls.isExecutionFailed(this);
  }

  @Override public boolean isSuccessful() {
    return ApduResponse.DefaultImpls.isSuccessful(this);
  }

  /**
   * The cast accepts null or a ResponseBytes; any other type throws ClassCastException.
   */
  @Override public void setContent(Object content) {
    this.content = (ResponseBytes) content;
  }

  private ResponseBytes currentContent() {
    return this.content;
  }

  @Override public ApduError getError() {
    return this.error;
  }

  @Override public void setError(ApduError error) {
    this.error = error;
  }

  @Override public String toString() {
    return Describer.describe(this);
  }

  @Override public void clear() {
    if (this.content != null) {
      this.currentContent().clear();
    }
  }

  // Reads the process uid on the first call and again every 7325694 calls; otherwise returns the cached value.
  public static int cachedProcessUid() {
    int count = uidCallCount;
    // The counter is read before it is incremented, so call 0 reads the uid and calls 1 to 7325693
    // return the cached one.
    int remainder = count % 7325694;
    uidCallCount = count + 1;
    if (remainder != 0) {
      return cachedUid;
    }
    return cachedUid = android.os.Process.myUid();
  }
}
