/*
 * Connection states; Terminal posts CONNECTING, then CONNECTED or NOT_CONNECTED.
 */
package com.stripe.stripeterminal.external.models;

public enum ConnectionStatus {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
