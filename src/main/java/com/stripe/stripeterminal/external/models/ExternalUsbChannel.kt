/*
 * An empty class whose only member is an empty nested class.
 */
package com.stripe.stripeterminal.external.models

class ExternalUsbChannel {
    class DisconnectReason
}
