package com.sdk.authdata;

import com.s.dg.ReadDataStorageData;
import com.s.transaction.AuthDataBuilder;
import com.sdk.transaction.TransactionContext;

/** The data storage read's data: the containers the terminal supports; the PDOL update comes later from the host. */
public final class DefaultAuthDataBuilder implements AuthDataBuilder<AuthData> {
    @Override
    public AuthData build(TransactionContext context) {
        return new ReadDataStorageData(context.getProcessingData().settings().supportedContainers, null);
    }
}
