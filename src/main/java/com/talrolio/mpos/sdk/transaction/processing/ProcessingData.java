package com.talrolio.mpos.sdk.transaction.processing;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;

/**
 * The data a card transaction gathers while it is processed: the terminal's entry, its transaction
 * qualifiers (as the terminal data holds them, and as the processing uses them) and the card's
 * status.
 */
public class ProcessingData {
    public final Terminal Terminal = new Terminal();
    public TerminalData terminalData = new TerminalData();
    public TerminalTransactionQualifiers qualifiers = new TerminalTransactionQualifiers();
    public CardData cardData = new CardData();

    public TerminalData a() {
        return terminalData;
    }

    /** The terminal transaction qualifiers. */
    public TerminalTransactionQualifiers and() {
        return qualifiers;
    }

    public CardData SDKs() {
        return cardData;
    }

    /** The terminal's entry for the selected application: its kernel flags, if any. */
    public static final class Terminal {
        public Connect Connect;
    }

    /** The terminal's data: its transaction qualifiers, when it has any. */
    public static final class TerminalData {
        public TerminalTransactionQualifiers qualifiers;

        public TerminalTransactionQualifiers As() {
            return qualifiers;
        }
    }

    /** The card's status: whether it allows offline processing. */
    public static final class CardData {
        public boolean offlineAllowed;

        public boolean Connect() {
            return offlineAllowed;
        }
    }
}
