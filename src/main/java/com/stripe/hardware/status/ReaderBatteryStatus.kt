/*
 * ReaderBatteryStatus has no fields, so an instance carries no battery data.
 */
package com.stripe.hardware.status

class ReaderBatteryStatus
