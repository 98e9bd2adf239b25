package com.s.command;

/** Instruction bytes of command APDUs. */
public enum Ins {
    GPO(0xA8);

    public final int code;

    Ins(int code) {
        this.code = code;
    }
}
