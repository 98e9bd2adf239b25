/*
 * Assembles a TransactionInfo from the transaction context. Amounts, currency, date and type come
 * from the transaction data, the country code from the terminal configuration, and the TTQ,
 * unpredictable number and CVM data from the processing data.
 */
package com.galvevik.transaction;

import com.sdk.money.Amount;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;
import com.s.transactioninfo.TransactionInfo;
import com.s.ds.DateFormatter;

public final class TransactionInfoFactory implements AuthDataBuilder {
    @Override
    public final Object build(TransactionContext context) {
        Amount cashbackAmount = context.getTransactionData().getCashbackAmount();
        // The arguments are positional, so their order decides which field each value fills. The
        // date goes in as a string already formatted by formatShortDate.
        return new TransactionInfo(
            context.getProcessingData().ttq(),
            context.getTransactionData().getAmountAuthorized(),
            // no cashback: zero amount, other fields left at their defaults
            cashbackAmount == null ? new Amount(0.0, null) : cashbackAmount,
            context.getConfig().getTerminalConfiguration().getCountryCode(),
            context.getTransactionData().getCurrency(),
            DateFormatter.formatShortDate(context.getTransactionData().getTransactionDate()),
            context.getTransactionData().getType(),
            context.getProcessingData().unpredictableNumberBytes(),
            context.getProcessingData().cvmData().Build()
        );
    }
}
