package com.app.offlinedata

/** Builds the offline authentication data a signed-data fork works on. */
typealias OfflineAuthScope = com.s.ch.OfflineDataAuthenticationDataBuilder
