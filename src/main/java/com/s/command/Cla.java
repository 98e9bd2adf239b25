package com.s.command;

/** Class bytes of command APDUs. */
public enum Cla {
    CLA_80(0x80);

    public final int value;

    Cla(int value) {
        this.value = value;
    }
}
