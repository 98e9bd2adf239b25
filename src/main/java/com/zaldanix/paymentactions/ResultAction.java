/*
 * Inherits RequestAction unchanged, so result messages are answered the same way.
 */
package com.zaldanix.paymentactions;

import com.zaldanix.host.Connection;

public final class ResultAction extends RequestAction {
    public ResultAction(Connection connection) {
        super(connection);
    }
}
