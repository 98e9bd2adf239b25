package com.s.card;

/** Cardholder verification methods a kernel profile is listed for. */
public enum CvmMethod {
    ONLINE_PIN,
    SIGNATURE,
    ONLINE_PIN_AND_SIGNATURE,
    CDCVM_ONLY,
    NO_CVM
}
