package com.app.verification

/** Checks that the card gave the offline authentication data and the terminal holds its CA key. */
typealias CardDataStep = com.galvevik.verification.KeyDataVerifier
