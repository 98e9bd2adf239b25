package com.payment.cipher;

/** Loop state of the outcome flow's pairwise string decoder. */
public final class PairState {
    public int position;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
