package com.talrolio.mpos.sdk.transaction.outcome

/** The cardholder verification method of an outcome, with its text form. */
enum class CardholderVerificationMethod(val value: String) {
    NO_CVM("no_cvm"),
    ONLINE_PIN("online_pin"),
    SIGNATURE("signature"),
    CONFIRMATION_CODE_VERIFIED("confirmation_code_verified"),
    N_A("n_a"),
}
