package com.stripe.stripeterminal.external.models;

/** Which readers a discovery looks for. */
public abstract class DiscoveryConfiguration {
    private final boolean isSimulated;

    DiscoveryConfiguration(boolean isSimulated) {
        this.isSimulated = isSimulated;
    }

    public boolean isSimulated() {
        return isSimulated;
    }

    /** This phone as a reader, through its NFC antenna. */
    public static final class TapToPayDiscoveryConfiguration extends DiscoveryConfiguration {
        public TapToPayDiscoveryConfiguration(boolean isSimulated) {
            super(isSimulated);
        }
    }

    /** Readers in Bluetooth range; a timeout of 0 scans until cancelled. */
    public static final class BluetoothDiscoveryConfiguration extends DiscoveryConfiguration {
        private final int timeout;

        public BluetoothDiscoveryConfiguration(int timeout, boolean isSimulated) {
            super(isSimulated);
            this.timeout = timeout;
        }

        public int getTimeout() {
            return timeout;
        }
    }
}
