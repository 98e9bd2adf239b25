package com.stripe.stripeterminal.external.callable;

/** Events of the Tap to Pay reader. */
public interface TapToPayReaderListener {}
