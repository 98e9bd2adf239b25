package com.unionpay.kernel.common;

/** Superclass of models filled from a nested TLV template. */
public class TlvBaseType {
}
