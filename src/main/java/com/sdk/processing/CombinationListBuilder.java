/*
 * Creates the build data for a transaction. From the config's transaction type configurations it
 * keeps those whose type equals the current transaction's type, flattens their combination
 * configurations into one list in config order, and passes that list with the transaction data to
 * the Build constructor.
 */
package com.sdk.processing;

import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.s.transaction.AuthDataBuilder;
import com.sdk.transaction.TransactionContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CombinationListBuilder implements AuthDataBuilder<com.talrolio.mpos.sdk.transaction.processing.Build> {
    @Override
    public final com.talrolio.mpos.sdk.transaction.processing.Build build(TransactionContext context) {
        TransactionData transactionData = context.getTransactionData();
        Iterable<TransactionTypeConfiguration> typeConfigurations = context.getConfig().getTransactionTypeConfigurations();

        // Configurations for the current transaction type
        Collection matching = new ArrayList<>();
        for (TransactionTypeConfiguration configuration : typeConfigurations) {
            // Every matching type configuration contributes, so a combination listed under two of
            // them appears twice.
            if (configuration.getTransactionType() == context.getTransactionData().getType()) {
                matching.add(configuration);
            }
        }

        // All their combination configurations in one list
        Collection combinations = new ArrayList<>();
        for (TransactionTypeConfiguration configuration : (Iterable<TransactionTypeConfiguration>) (List) matching) {
            CollectionsKt.addAll(combinations, configuration.getCombinationConfigurations());
        }

        List combinationList = (List) combinations;
        // With no matching type the list is empty, but a Build is still returned.
        return new com.talrolio.mpos.sdk.transaction.processing.Build(transactionData, combinationList);
    }
}
