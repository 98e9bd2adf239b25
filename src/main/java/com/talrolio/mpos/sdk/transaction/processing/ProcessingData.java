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
    public List<FileRecords> fileRecords = new ArrayList<>();
    /** What the host holds in data storage for the card, once it answered. */
    public com.talrolio.mpos.sdk.data.readdatarecord.DataStorage dataStorage;
    /** The card's data storage directory, once DirectoryReader read it. */
    public com.s.dg.DataStorageDirectory directoryData;
    /** Hashes the data storage directory. */
    public com.sdk.crypto.CryptoProvider hashing = new com.zalratec.crypto.HashCalculator();
    public com.lorlatec.slicing.Slicer slicer = new com.lorlatec.slicing.Slicer();
    /** What the card's data storage containers hold, in the order they were read. */
    public final List<com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent> containerContents = new ArrayList<>();
    private final DataStorageSettings dataStorageSettings = new DataStorageSettings();
    /** The write data storage template the host gave for the card. */
    public com.s.dx.DataStorageTemplate writeTemplate = new com.s.dx.DataStorageTemplate();
    /** The terminal's card feature version number and descriptor, for data storage. */
    public Tlv featureVersion;
    public com.shared.feature.CardFeatureDescriptor featureDescriptor;
    private final DataStorageCounter dataStorageCounter = new DataStorageCounter();
    /** The outcome the steps chose so far. */
    public OutcomeParameters outcome;
    /** Whether the secondary UI request follows the primary one after its hold time. */
    public boolean secondaryRequestFollows;
    /** The decoded response to SELECT of the application, once it came. */
    public com.s.z.ApduSet selectResponse;
    /** Set when the usage checks could not run for want of card data. */
    public boolean usageChecksSkipped;
    /** Processing flags that the payment-data steps clear before they run (compliance: the transaction uses the card's data storage); after offline authentication the card ID is checked against its data (compliance) or the card's identity (even). */
    public boolean compliance;
    public boolean even;
    public boolean environments_2;
    /** Set when the tearing recovery log matched this card (CachedResultStep); the finish command then goes to the selected combination's application as it is. */
    public boolean Stripe;
    /** Whether CachedResultStep consults the tearing recovery log (with environments_2). */
    public boolean built;

    public boolean built() {
        return built;
    }
    /** The keys of the card-profile lookups; the code never shows them, so each entry stays empty. */
    public static final Object[] profileKeys = new Object[9];
    /** Looks up the card profile's values by key. */
    public final ProfileLookup profileLookup = new ProfileLookup();
    /** What the capture stage of the kernel selection took from the session. */
    public Object capturedData;
    /** The data the simple start checks to be four bytes long. */
    public byte[] unpredictableNumberBytes = new byte[0];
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

    public CvmData cvmData() {
        return cvmData;
    }

    public TerminalTransactionQualifiers ttq() {
        return ttq;
    }

    public TerminalData terminalData() {
        return terminalData;
    }

    /** The card's data object with tag (hex digits), or null. */
    public Tlv cardTlv(String tag) {
        for (Tlv tlv : cardTlvs) {
            if (tlv.getTag().equalsIgnoreCase(tag)) {
                return tlv;
            }
        }
        return null;
    }

    /** Application expiration date (5F24), or null. */
    public ExpiryDate getExpirationDate() {
        Tlv tlv = cardTlv("5F24");
        return tlv != null ? new ExpiryDate(tlv.getContent()) : null;
    }

    /** Application effective date (5F25), or null. */
    public ExpiryDate getEffectiveDate() {
        Tlv tlv = cardTlv("5F25");
        return tlv != null ? new ExpiryDate(tlv.getContent()) : null;
    }

    /** The static data authentication tag list (9F4A), or null. */
    public Tlv getTagList() {
        return cardTlv("9F4A");
    }

    /** The card as the terminal holds it. */
    public Terminal Terminal() {
        return Terminal;
    }

    public byte[] unpredictableNumberBytes() {
        return unpredictableNumberBytes;
    }

    /**
     * Called when the kernel selection tries again or selects the next application; what it
     * clears is not shown anywhere in the code, so it refuses rather than guess.
     */
    public void connected() {
        throw new UnsupportedOperationException("ProcessingData.connected: what it clears is not known");
    }

    public List<byte[]> accounts() {
        return accounts;
    }

    public ReaderSlots Stripe() {
        return readerSlots;
    }

    public Status status() {
        return status;
    }

    private final Accessories deviceCvm = new Accessories();

    public com.s.dg.DataStorageDirectory directory() {
        return directoryData;
    }

    public DataStorageSettings settings() {
        return dataStorageSettings;
    }

    public void addContainerContent(com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent content) {
        containerContents.add(content);
    }

    public Tlv featureVersion() {
        return featureVersion;
    }

    public DataStorageCounter dataStorageCounter() {
        return dataStorageCounter;
    }

    /** Counts the data storage commands sent, in the bits of counterMask; the step flag is off while they run. */
    public static final class DataStorageCounter {
        public com.s.dm.ByteFlagId counter = new com.s.dm.ByteFlagId();
        public int counterMask = 0x7F;
        private boolean commandStepCounter;

        public void setCommandStepCounter(boolean commandStepCounter) {
            this.commandStepCounter = commandStepCounter;
        }
    }

    /** How the card's data storage is reached: the SFI of its containers. */
    public static final class DataStorageSettings {
        public int containerSfi;
        /** The containers the terminal reads; null when none is configured. */
        public com.s.dg.SupportedContainers supportedContainers;
    }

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

    /** Finds a card-profile value by its key. */
    public static final class ProfileLookup {
        /** The keys are hidden data (profileKeys holds none), so no value can be found. */
        public Object find(ProcessingData data, Object key) {
            throw new UnsupportedOperationException("card-profile lookup: its key is hidden data");
        }
    }

    /** What the consumer device reported on its own CVM. */
    public static final class Accessories {
        /** The consumer device CVM was performed. */
        public boolean cdcvmPerformed;
        /** The consumer device can perform its own CVM. */
        public boolean cdcvmSupported;
    }

    public final class Terminal {
        /** The reader's kernel flags for the application, if any. */
        public Connect selectedCandidate;

        /** Whether the selected combination's AID begins with aid (hex), as a RID or a whole AID. */
        public boolean aidStartsWith(String aid) {
            return selectedCandidate != null && selectedCandidate.combinationAid != null && selectedCandidate.combinationAid.regionMatches(true, 0, aid, 0, aid.length());
        }

        /**
         * Called when the kernel selection tries again: drops the selected combination, which the
         * retry's combination and final selection choose anew.
         */
        public void clearSelection() {
            selectedCandidate = null;
        }

        /** The card's account number (5A); empty when the card gave none. */
        public byte[] getAccountNumber() {
            Tlv tlv = cardTlv("5A");
            return tlv != null && tlv.getContent() != null ? tlv.getContent() : new byte[0];
        }
    }

    /** The terminal's data: its transaction qualifiers, when it has any. */
    public static final class TerminalData {
        public TerminalTransactionQualifiers qualifiers;
        /** The terminal flag that FlagUpdateStep copies to the eighth outcome flag. */
        public boolean SDKs;

        public boolean SDKs() {
            return SDKs;
        }

        public TerminalTransactionQualifiers qualifiers() {
            return qualifiers;
        }
    }

    /** What the processing has done so far, bit by bit. */
    public static final class Status extends com.galvevik.status.FlagRegister {
        public final ByteFlagId statusByte = flags;
    }

    // Offline data authentication.

    /** The entry point's result: the application it selected. */
    public final EntryPointData entryPointData = new EntryPointData();
    /** What combined data authentication hashes, once the card answered. */
    public CdaData cdaData;
    /** Combined data authentication was asked of the card. */
    public boolean cdaEnabled;
    private final CardReference cardReference = new CardReference();
    private com.galvevik.card.CardIdentity cardIdentity;

    /** The card's data objects. */
    public List<Tlv> cardTlvs() {
        return cardTlvs;
    }

    /** The card's data object with tag, or null: records and responses are held alike. */
    public Tlv findTlv(String tag) {
        return cardTlv(tag);
    }

    public Tlv findRecordTlv(String tag) {
        return cardTlv(tag);
    }

    public Tlv findResponseTlv(String tag) {
        return cardTlv(tag);
    }

    /** The data object list (tags and lengths) whose values the card asks for; null when none. */
    public byte[] dol;
    private com.lorlatec.request.DataRequestList dataRequests;

    /** The requests of dol, made on the first call; later calls give the same requests. */
    public com.lorlatec.request.DataRequestList dataRequests() {
        if (dataRequests == null) {
            dataRequests = new com.lorlatec.request.DataRequestList(dol);
        }
        return dataRequests;
    }

    /** The card's Track 2 Equivalent Data (57). */
    public Track2Data track2Data() {
        Tlv tlv = cardTlv("57");
        return new Track2Data(tlv != null && tlv.getContent() != null ? tlv.getContent() : new byte[0]);
    }

    /** CVM Results (9F34), or null. */
    public byte[] cvmResults() {
        Tlv tlv = cardTlv("9F34");
        return tlv != null ? tlv.getContent() : null;
    }

    /** Unpredictable Number (9F37); empty when there is none. */
    /** The combinations as the finish step left them. */
    public Build SDKs;

    /** The card's answer to the finish command, or null when it gave none or failed. */
    public com.talrolio.mpos.sdk.cardreader.CardReader.Response commandResponse;

    public com.s.dt.ByteArrayConvertible unpredictableNumber() {
        Tlv tlv = cardTlv("9F37");
        return () -> tlv != null && tlv.getContent() != null ? tlv.getContent() : new byte[0];
    }

    public CardReference cardReference() {
        return cardReference;
    }

    public com.galvevik.card.CardIdentity cardIdentity() {
        return cardIdentity;
    }

    public void cardIdentity(com.galvevik.card.CardIdentity identity) {
        cardIdentity = identity;
    }

    public static final class EntryPointData {
        public SelectedApplication selectedApplication;
    }

    public static final class SelectedApplication {
        private final String aid;

        public SelectedApplication(String aid) {
            this.aid = aid;
        }

        /** The AID in hex. */
        public String aid() {
            return aid;
        }
    }

    public static final class CdaData {
        private final HashInput hashInput;

        public CdaData(List<Tlv> tlvs) {
            this.hashInput = new HashInput(tlvs);
        }

        public HashInput hashInput() {
            return hashInput;
        }
    }

    public static final class HashInput {
        /** The card's response TLVs the transaction data hash covers. */
        public final List<Tlv> tlvs;

        HashInput(List<Tlv> tlvs) {
            this.tlvs = tlvs;
        }
    }

    /** The card ID the terminal expects. */
    public static final class CardReference {
        public byte[] cardId;
    }

    public static final class Track2Data {
        private final byte[] bytes;

        Track2Data(byte[] bytes) {
            this.bytes = bytes;
        }

        /** The PAN: the digits before the D separator, F-padded to whole bytes. */
        public byte[] panBytes() {
            String digits = com.s.ds.Codec.bytesToHex(bytes);
            int end = digits.indexOf('D');
            String pan = end < 0 ? digits : digits.substring(0, end);
            return com.s.ds.HexKt.hexToBytes(pan.length() % 2 == 0 ? pan : pan + "F");
        }
    }
}
