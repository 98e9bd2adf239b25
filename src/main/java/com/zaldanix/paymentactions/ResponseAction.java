/*
 * Inherits RequestAction unchanged, so response messages take the same responder round trip.
 */
package com.zaldanix.paymentactions;

import com.zaldanix.host.Connection;

public final class ResponseAction extends RequestAction {
    public ResponseAction(Connection connection) {
        super(connection);
    }
}
