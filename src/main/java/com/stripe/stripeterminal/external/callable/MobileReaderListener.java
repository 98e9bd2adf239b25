package com.stripe.stripeterminal.external.callable;

/** Events of a connected Bluetooth reader. */
public interface MobileReaderListener {}
