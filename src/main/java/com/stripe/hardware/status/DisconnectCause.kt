/*
 * Its single constant UNKNOWN is the only value a DisconnectCause can take.
 */
package com.stripe.hardware.status

enum class DisconnectCause {
    UNKNOWN,
}
