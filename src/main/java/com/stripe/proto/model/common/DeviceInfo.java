package com.stripe.proto.model.common;

/**
 * The device description carried by a request to the tap-to-pay service.
 */
public final class DeviceInfo {
}
