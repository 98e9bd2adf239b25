package com.s.cvmdata;

import com.s.byteinfo.ByteInfoRecord;
import com.s.dm.ByteFlagId;

/**
 * Two flag bytes; each getter reads one bit.
 */
public final class CvmData extends ByteInfoRecord implements com.s.cardprofile.CardData {
  private int firstIndex;
  public final ByteFlagId firstByte;
  public final ByteFlagId secondByte;
  private final int secondIndex;
  
  /**
   * firstIndex is never assigned and stays 0, so firstByte is entry 0 of the list.
   */
  public final boolean isOnlinePinRequested() {
    return this.firstByte.isSet(ByteFlagId.Bit.EIGHTH);
  }
  
  public final boolean isSignatureRequired() {
    return this.firstByte.isSet(ByteFlagId.Bit.SEVENTH);
  }
  
  public final boolean isFirstByteBit6() {
    return this.firstByte.isSet(ByteFlagId.Bit.SIXTH);
  }
  public final boolean isSecondByteBit8() {
    return this.secondByte.isSet(ByteFlagId.Bit.EIGHTH);
  }
  public final boolean isCvmFallbackToSignatureAllowed() {
    // The two fallback flags are bits two and one of the second byte.
    return this.secondByte.isSet(ByteFlagId.Bit.SECOND);
  }
  /** The second flag of the second byte: fallback to signature allowed. */
  @Override
  public final boolean hasSecondFlag() {
    return isCvmFallbackToSignatureAllowed();
  }

  @Override
  public final boolean isCvmFallbackToNoCvmAllowed() {
    return this.secondByte.isSet(ByteFlagId.Bit.FIRST);
  }
  
  /**
   * Read when an offline-only reader routes the outcome; which bit of the card's data it stands for
   * is not shown anywhere in the code, so it refuses rather than guess.
   */
  public final boolean Connect() {
    throw new UnsupportedOperationException("CvmData.Connect: the card bit it reads is not known");
  }

  public CvmData(byte[] bytes) {
    super(bytes, 2);
    secondIndex = 1;
    this.firstByte = getByteInfoList().get(firstIndex);
    // get(1) needs at least two entries, otherwise construction throws.
    this.secondByte = getByteInfoList().get(1);
  }

  /** The flag bytes, as the transaction info carries them. */
  public final java.util.List<ByteFlagId> Build() {
    return getByteInfoList();
  }
}
