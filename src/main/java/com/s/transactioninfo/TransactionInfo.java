package com.s.transactioninfo;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;

/** The step data of the record steps: what the host holds in data storage for the card, if anything. */
public class TransactionInfo {
    public DataStorage Connect;
}
