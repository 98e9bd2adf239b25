package com.s.emv;

/** The data its data and state services share. */
public final class EmvData {
}
