package com.stripe.proto.model.common;

/**
 * The SDK version description carried by a request to the tap-to-pay service.
 */
public final class VersionInfoPb {
}
