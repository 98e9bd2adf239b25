package com.s.fa;

/** The cardholder verification a flow reports. */
public enum CvmMethod {
    OBTAIN_SIGNATURE, NO_CVM, CONFIRMATION_CODE_VERIFIED, ONLINE_PIN
}
