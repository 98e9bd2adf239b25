package com.s.card;

/** Card brands a kernel profile is listed for; CUSTOM takes no listed profile. */
public enum CardBrand {
    MASTERCARD,
    MAESTRO,
    US_MAESTRO,
    CUSTOM
}
