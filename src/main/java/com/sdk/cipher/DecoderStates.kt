package com.sdk.cipher

/** Position state of the hidden-string decoder in PaymentMethodAssets.OnDeviceResources; only the members it reads. */
class StreamDecoderState {
    @JvmField
    var position: Int = 0

    @JvmField
    var current: Char = '\u0000'
}

/** Seed and position state of the hidden-string decoder in PaymentMethodAssets.LuxePaymentMethodAssetPack. */
class StringDecoderState {
    @JvmField
    var seed: Int = 0

    @JvmField
    var position: Int = 0
}
