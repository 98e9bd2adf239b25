/*
 * Keeps a response byte array without copying it, so clear wipes the caller's array too.
 */
package com.s.response;

import com.s.dt.Clearable;
import com.shared.bytes.ByteUtils;

public final class ResponseBytes implements Clearable {

  private final byte[] data;

  public ResponseBytes(byte[] content) {
    this.data = content;
  }

  @Override public void clear() {
    ByteUtils.wipe(this.data);
  }
}
