package com.payment.emv;

/**
 * The cardholder verification an outcome parameter set names.
 */
public enum CvmType {
    OBTAIN_SIGNATURE, NO_CVM, CONFIRMATION_CODE_VERIFIED, ONLINE_PIN
}
