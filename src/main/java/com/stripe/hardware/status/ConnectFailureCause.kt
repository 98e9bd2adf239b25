/*
 * Enum whose only constant is UNKNOWN, so every value equals it.
 */
package com.stripe.hardware.status

enum class ConnectFailureCause {
    UNKNOWN,
}
