package com.sdk.paymentmethod

/** A payment method's shown assets. */
interface PaymentMethodAsset
