/*
 * Read-only view of the current transaction's EMV values: each method returns a data element's raw
 * value bytes, and tagValue covers elements without a named getter.
 */
package com.zaldanix.provider;

/**
 * EMV values of the current transaction, one getter per data element, and any value by tag number.
 */
public interface EmvTagValues {
    byte[] amountAuthorised();

    byte[] applicationCryptogram();

    byte[] applicationInterchangeProfile();

    byte[] applicationExpirationDate();

    byte[] applicationLabel();

    byte[] applicationPan();

    byte[] applicationPanSequenceNumber();

    byte[] applicationPreferredName();

    byte[] applicationTransactionCounter();

    byte[] applicationUsageControl();

    byte[] applicationVersionNumber();

    byte[] cryptogramInformationData();

    byte[] cvmResults();

    byte[] dedicatedFileName();

    byte[] issuerApplicationData();

    byte[] issuerCodeTableIndex();

    byte[] terminalCapabilities();

    byte[] terminalCountryCode();

    byte[] terminalType();

    byte[] terminalVerificationResults();

    byte[] transactionCategoryCode();

    byte[] transactionDate();

    byte[] transactionType();

    byte[] unpredictableNumber();

    byte[] availableOfflineSpendingAmount();

    byte[] applicationCurrencyCode();

    /**
     * Looks up tags outside the named getters by tag number, not by a hex string like
     * TlvTags.CUSTOM_TAG.
     */
    byte[] tagValue(int tag);
}
