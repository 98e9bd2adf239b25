/*
 * Holds a reader's serial number and label. Discovery compares serial numbers to detect changes,
 * and connecting sends the serial to the backend.
 */
package com.stripe.stripeterminal.external.models;

/** A card reader that discovery found. */
public final class Reader {
    private final String serialNumber;
    private final String label;

    public Reader(String serialNumber, String label) {
        this.serialNumber = serialNumber;
        this.label = label;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getLabel() {
        return label;
    }
}
