package com.stripe.stripeterminal.external.models;

/** The state of payments taken while offline. */
public final class OfflineStatus {}
