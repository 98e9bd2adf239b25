package com.stripe.core.lpmuiplatform

import android.net.Uri

/** The address of the tap-to-pay payment-method specs that the app with this package name serves. */
fun getTtpPaymentMethodSpecsUri(packageName: String): Uri = Uri.parse("content://$packageName.ttppaymentmethodspecs")
