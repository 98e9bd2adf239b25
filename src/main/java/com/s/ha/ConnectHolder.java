package com.s.ha;

import com.s.message.Message;

public final class ConnectHolder {
    Message connect;

    public ConnectHolder(Message connect) {
        this.connect = connect;
    }
}
