/*
 * Gives a reader connection its location and reconnect flag through two concrete kinds, Tap to Pay
 * and Bluetooth. Each subclass passes only the location and the flag up to this class.
 */
package com.stripe.stripeterminal.external.models;

import com.stripe.stripeterminal.external.callable.MobileReaderListener;
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener;

/** Where and how a discovered reader is connected. */
public abstract class ConnectionConfiguration {
    /**
     * Terminal.connectReader reads this and sends it to the backend as the location field.
     */
    private final String locationId;
    private final boolean autoReconnectOnUnexpectedDisconnect;

    /**
     * Package-private, so only classes in this package can extend ConnectionConfiguration.
     */
    ConnectionConfiguration(String locationId, boolean autoReconnectOnUnexpectedDisconnect) {
        this.locationId = locationId;
        this.autoReconnectOnUnexpectedDisconnect = autoReconnectOnUnexpectedDisconnect;
    }

    public String getLocationId() {
        return locationId;
    }

    public static final class TapToPayConnectionConfiguration extends ConnectionConfiguration {
        public TapToPayConnectionConfiguration(
            String locationId,
            boolean autoReconnectOnUnexpectedDisconnect,
            TapToPayReaderListener listener
        ) {
            super(locationId, autoReconnectOnUnexpectedDisconnect);
        }
    }

    public static final class BluetoothConnectionConfiguration extends ConnectionConfiguration {
        public BluetoothConnectionConfiguration(
            String locationId,
            boolean autoReconnectOnUnexpectedDisconnect,
            MobileReaderListener listener
        ) {
            super(locationId, autoReconnectOnUnexpectedDisconnect);
        }
    }
}
