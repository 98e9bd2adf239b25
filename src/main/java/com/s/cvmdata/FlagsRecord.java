/*
 * Reads bits two and one of the second entry in the byte info list once, in the constructor, and
 * keeps them in final fields.
 */
package com.s.cvmdata;

import com.s.byteinfo.ByteInfoRecord;
import com.s.dm.ByteFlagId;

public final class FlagsRecord extends ByteInfoRecord {
  public final boolean secondByteBit2;
  public final boolean secondByteBit1;
  private final int flagsIndex;
  public FlagsRecord(byte[] bytes) {
    super(bytes, 8);
    flagsIndex = 1;
    this.secondByteBit2 = getByteInfoList().get(1).isSet(ByteFlagId.Bit.SECOND);
    this.secondByteBit1 = getByteInfoList().get(1).isSet(ByteFlagId.Bit.FIRST);
  }
}
