package com.s.transactioninfo;

import com.s.apdu.Apdu;
import com.s.emv3.TransactionType2;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;

import java.util.Currency;

/**
 * The step data of the record steps: the transaction's terminal data as the card is asked for it,
 * what the host holds in data storage for the card, if anything, and the card's answer to the
 * command sent with it, once there is one. It is also the flow's data that the outcome stage reads.
 */
public class TransactionInfo extends com.s.engine.Flow.Data {
    public DataStorage dataStorage;
    /** The card's answer, or null when it gave none. */
    public Apdu apdu;
    public final TerminalTransactionQualifiers qualifiers;
    public final com.shared.model.Amount amountAuthorized;
    public final com.sdk.money.Amount amountOther;
    public final String countryCode;
    public final Currency currency;
    /** yyMMdd */
    public final String transactionDate;
    public final TransactionType2 type;
    public final byte[] unpredictableNumber;
    public final Object cvmData;

    public TransactionInfo() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public TransactionInfo(TerminalTransactionQualifiers qualifiers, com.shared.model.Amount amountAuthorized,
                           com.sdk.money.Amount amountOther, String countryCode, Currency currency,
                           String transactionDate, TransactionType2 type, byte[] unpredictableNumber, Object cvmData) {
        this.qualifiers = qualifiers;
        this.amountAuthorized = amountAuthorized;
        this.amountOther = amountOther;
        this.countryCode = countryCode;
        this.currency = currency;
        this.transactionDate = transactionDate;
        this.type = type;
        this.unpredictableNumber = unpredictableNumber;
        this.cvmData = cvmData;
    }
}
