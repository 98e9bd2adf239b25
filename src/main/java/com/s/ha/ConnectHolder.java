/*
 * Wraps a reply Message while TerminalManager keeps it in results for the waiting request().
 */
package com.s.ha;

import com.s.message.Message;

public final class ConnectHolder {
    Message message;

    public ConnectHolder(Message message) {
        this.message = message;
    }
}
