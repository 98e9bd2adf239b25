package com.s.outcome;

/** Reader status codes of the UI Request Data. */
public enum ReaderStatus {
    NOT_READY(0x00),
    READY_TO_READ(0x02);

    public final byte code;

    ReaderStatus(int code) {
        this.code = (byte) code;
    }
}
