package com.talrolio.mpos.sdk.transaction.processing;

import com.s.cvmdata.CvmData;
import com.s.dm.ByteFlagId;
import com.s.dx.ExpiryDate;
import com.s.reader.ReaderSlots;
import com.s.records.FileRecords;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * The data a card transaction gathers while it is processed: the card's data objects, the
 * terminal's exception file, and the results and status the steps set.
 */
public class ProcessingData {
    private final List<Tlv> cardTlvs;
    private final List<byte[]> accounts;
    private final ReaderSlots readerSlots = new ReaderSlots();
    private final Status status = new Status();
    private final CvmData cvmData;
    private final TerminalTransactionQualifiers ttq;
    /** The records read from the card, file by file. */
    public List<FileRecords> a = new ArrayList<>();
    /** What the host holds in data storage for the card, once it answered. */
    public com.talrolio.mpos.sdk.data.readdatarecord.DataStorage dataStorage;
    /** The outcome the steps chose so far. */
    public OutcomeParameters SaaS;
    /** Whether the secondary UI request follows the primary one after its hold time. */
    public boolean Dashboard_3;
    /** The decoded response to SELECT of the application, once it came. */
    public com.s.z.ApduSet You_2;
    /** Set when the usage checks could not run for want of card data. */
    public boolean development;
    /** The terminal's entry for the selected application. */
    public final Terminal Terminal = new Terminal();
    private final TerminalData terminalData = new TerminalData();

    /** accounts: the account numbers on the terminal's exception file. */
    public ProcessingData(List<Tlv> cardTlvs, List<byte[]> accounts) {
        this.cardTlvs = cardTlvs;
        this.accounts = accounts;
        this.cvmData = null;
        this.ttq = null;
    }

    /** The card's CVM data and the terminal's qualifiers, for the CVM steps; no card data objects. */
    public ProcessingData(CvmData cvmData, TerminalTransactionQualifiers ttq) {
        this.cardTlvs = new ArrayList<>();
        this.accounts = new ArrayList<>();
        this.cvmData = cvmData;
        this.ttq = ttq;
    }

    public CvmData SDKs() {
        return cvmData;
    }

    public TerminalTransactionQualifiers and() {
        return ttq;
    }

    /** The card's data objects. */
    public List<Tlv> Build() {
        return cardTlvs;
    }

    public TerminalData a() {
        return terminalData;
    }

    /** The card's data object with tag (hex digits), or null. */
    public Tlv Connect(String tag) {
        for (Tlv tlv : cardTlvs) {
            if (tlv.getTag().equalsIgnoreCase(tag)) {
                return tlv;
            }
        }
        return null;
    }

    /** Application expiration date (5F24), or null. */
    public ExpiryDate getExpirationDate() {
        Tlv tlv = Connect("5F24");
        return tlv != null ? new ExpiryDate(tlv.getContent()) : null;
    }

    /** Application effective date (5F25), or null. */
    public ExpiryDate getEffectiveDate() {
        Tlv tlv = Connect("5F25");
        return tlv != null ? new ExpiryDate(tlv.getContent()) : null;
    }

    /** The static data authentication tag list (9F4A), or null. */
    public Tlv getTagList() {
        return Connect("9F4A");
    }

    /** The card as the terminal holds it. */
    public Terminal Terminal() {
        return new Terminal();
    }

    public List<byte[]> accounts() {
        return accounts;
    }

    public ReaderSlots Stripe() {
        return readerSlots;
    }

    public Status SaaS() {
        return status;
    }

    private final Accessories deviceCvm = new Accessories();

    public Accessories accessories() {
        return deviceCvm;
    }

    /** The card's records as the post-GPO checks read them; null until they are read. */
    public com.galvevik.records.CardRecords accessories;

    /** Bytes the CDCVM check consults (see at()); null when there are none. */
    public byte[] at;

    public byte[] at() {
        return at;
    }

    /** What the consumer device reported on its own CVM. */
    public static final class Accessories {
        /** The consumer device CVM was performed. */
        public boolean As_4;
        /** The consumer device can perform its own CVM. */
        public boolean Build;
    }

    public final class Terminal {
        /** The reader's kernel flags for the application, if any. */
        public Connect Connect;

        /** The card's account number (5A); empty when the card gave none. */
        public byte[] getAccountNumber() {
            Tlv tlv = Connect("5A");
            return tlv != null && tlv.getContent() != null ? tlv.getContent() : new byte[0];
        }
    }

    /** The terminal's data: its transaction qualifiers, when it has any. */
    public static final class TerminalData {
        public TerminalTransactionQualifiers qualifiers;

        public TerminalTransactionQualifiers As() {
            return qualifiers;
        }
    }

    /** What the processing has done so far, bit by bit. */
    public static final class Status {
        public final ByteFlagId statusByte = new ByteFlagId();
    }
}
