// Stand-in for the card-reader hardware that can't be had here: the phone's NFC antenna (Tap to Pay) and
// Bluetooth card readers that a scan finds, each reading the card that the run presents; and the NFC channel to the
// contactless card that the run holds to the phone.
package standin.devices;

import java.util.ArrayList;
import java.util.List;

public final class CardReaderDevices {

    /** A reader device as a scan or the phone reports it. */
    public static final class Device {
        public final String serialNumber;
        public final String label;

        public Device(String serialNumber, String label) {
            this.serialNumber = serialNumber;
            this.label = label;
        }
    }

    private static final List<Device> bluetoothReaders = new ArrayList<>();
    private static Device nfc = new Device("NFC-PHONE-0001", "This phone");
    private static String presentedCard;
    private static standin.card.ContactlessCard heldCard;

    private CardReaderDevices() {}

    /** Switches a Bluetooth reader on, so that scans find it. */
    public static synchronized void addBluetoothReader(String serialNumber, String label) {
        bluetoothReaders.add(new Device(serialNumber, label));
    }

    /** The readers in Bluetooth range now. */
    public static synchronized List<Device> scanBluetooth() {
        return new ArrayList<>(bluetoothReaders);
    }

    /** The phone's own NFC reader, or null where the phone has none. */
    public static synchronized Device nfc() {
        return nfc;
    }

    public static synchronized void setNfc(Device device) {
        nfc = device;
    }

    /** The customer holds out (taps or inserts) a card with this number. */
    public static synchronized void presentCard(String cardNumber) {
        presentedCard = cardNumber;
    }

    /** The customer holds this contactless card to the phone's NFC reader. */
    public static synchronized void holdCard(standin.card.ContactlessCard card) {
        heldCard = card;
    }

    /** The NFC reader's channel to the card held to the phone: a command APDU in, the card's answer out. */
    public static synchronized byte[] transceive(byte[] command) {
        return heldCard.transceive(command);
    }

    /**
     * Waits until a card is presented and takes it, so that each card is read once; gives null when
     * stopped first.
     */
    public static String readCard(java.util.function.BooleanSupplier stopped) throws InterruptedException {
        while (!stopped.getAsBoolean()) {
            synchronized (CardReaderDevices.class) {
                if (presentedCard != null) {
                    String card = presentedCard;
                    presentedCard = null;
                    return card;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }
}
