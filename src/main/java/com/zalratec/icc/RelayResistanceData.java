package com.zalratec.icc;

/** Relay-resistance fields of the ICC dynamic data. */
public interface RelayResistanceData {
    byte[] getTerminalEntropy();

    byte[] getDeviceEntropy();

    byte[] getMinProcessingTime();

    byte[] getMaxProcessingTime();

    byte[] getTransmissionTime();
}
