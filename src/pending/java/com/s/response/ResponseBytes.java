package com.s.response;

import com.s.memory.Clearable;
import com.s.tlv.TlvUtils;

/**
 * Keeps the caller's array without copying, so clear wipes that same array.
 */
public final class ResponseBytes implements Clearable {

  private final byte[] data;

  public ResponseBytes(byte[] content) {
    this.data = content;
  }

  @Override public void clear() {
    TlvUtils.wipe(this.data);
  }
}
