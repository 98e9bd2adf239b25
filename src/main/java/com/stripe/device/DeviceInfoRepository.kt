/*
 * DeviceInfoRepository declares no members, so its instances hold no state.
 */
package com.stripe.device

class DeviceInfoRepository
