/*
 * Serves EMV tag values from the connection's tag data as raw byte arrays. The constructor takes
 * the card, transaction and terminal TlvSets once. Each named accessor reads one fixed integer tag
 * key from one of those sets, while tagValue searches all three in order. A static helper also
 * caches the runtime's total memory and refreshes it only now and then.
 */
package com.zaldanix.paymentdata;

import com.zaldanix.host.Connection;
import com.zaldanix.provider.EmvTagValues;
import com.zaldanix.tags.TagDataSources;
import com.gardatia.tags.TlvSet;

public final class PaymentTagValues implements EmvTagValues {
    private TlvSet cardTags, transactionTags, terminalTags;
    public static int callCount = 0;
    public static int cachedMemory = 0;

    /**
     * Refreshes cachedMemory from Runtime.totalMemory() on the first call and then once every
     * 5853022 calls, and returns the stored value otherwise; e.g. counts 0 and 5853022 refresh,
     * while 1 through 5853021 do not. The cast to int keeps only the low 32 bits of the total.
     */
    public static int cachedTotalMemory() {
        if (callCount++ % 5853022 != 0) {
            return cachedMemory;
        } else {
            return cachedMemory = (int) Runtime.getRuntime().totalMemory();
        }
    }

    /**
     * getTagData() is cast to TagDataSources for each set; any other type throws
     * ClassCastException here.
     */
    public PaymentTagValues(Connection connection) {
        cardTags = ((TagDataSources) (connection.getTagData())).cardData().getTags();
        transactionTags = ((TagDataSources) (connection.getTagData())).transactionData().getTags();
        terminalTags = ((TagDataSources) (connection.getTagData())).terminalData().getTags();
    }

    /**
     * Named accessors use the result of get directly, so an absent tag, for which get returns null
     * as tagValue expects, throws NullPointerException instead of giving an empty array. Each
     * accessor reads one set only.
     */
    @Override
    public final byte[] amountAuthorised() {
        return transactionTags.get(40706).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationCryptogram() {
        return cardTags.get(40742).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationInterchangeProfile() {
        return cardTags.get(130).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationExpirationDate() {
        return cardTags.get(24356).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationLabel() {
        return cardTags.get(80).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationPan() {
        return cardTags.get(90).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationPanSequenceNumber() {
        return cardTags.get(24372).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationPreferredName() {
        return cardTags.get(40722).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationTransactionCounter() {
        return cardTags.get(40758).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationUsageControl() {
        return cardTags.get(40711).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationVersionNumber() {
        // Read from the transaction set, not the card set.
        return transactionTags.get(40713).getValue().toByteArray();
    }

    @Override
    public final byte[] cryptogramInformationData() {
        return cardTags.get(40743).getValue().toByteArray();
    }

    @Override
    public final byte[] cvmResults() {
        return terminalTags.get(40756).getValue().toByteArray();
    }

    @Override
    public final byte[] dedicatedFileName() {
        return cardTags.get(132).getValue().toByteArray();
    }

    @Override
    public final byte[] issuerApplicationData() {
        return cardTags.get(40720).getValue().toByteArray();
    }

    @Override
    public final byte[] issuerCodeTableIndex() {
        return cardTags.get(40721).getValue().toByteArray();
    }

    @Override
    public final byte[] terminalCapabilities() {
        return terminalTags.get(40755).getValue().toByteArray();
    }

    @Override
    public final byte[] terminalCountryCode() {
        return transactionTags.get(40730).getValue().toByteArray();
    }

    @Override
    public final byte[] terminalType() {
        return transactionTags.get(40757).getValue().toByteArray();
    }

    @Override
    public final byte[] terminalVerificationResults() {
        return terminalTags.get(149).getValue().toByteArray();
    }

    @Override
    public final byte[] transactionCategoryCode() {
        return transactionTags.get(40787).getValue().toByteArray();
    }

    @Override
    public final byte[] transactionDate() {
        return transactionTags.get(154).getValue().toByteArray();
    }

    @Override
    public final byte[] transactionType() {
        return transactionTags.get(156).getValue().toByteArray();
    }

    @Override
    public final byte[] unpredictableNumber() {
        return terminalTags.get(40759).getValue().toByteArray();
    }

    @Override
    public final byte[] availableOfflineSpendingAmount() {
        return cardTags.get(40797).getValue().toByteArray();
    }

    @Override
    public final byte[] applicationCurrencyCode() {
        return cardTags.get(40770).getValue().toByteArray();
    }

    /**
     * Searches terminal, then transaction, then card, so a tag present in several sets yields its
     * terminal value. A tag found in none gives an empty array rather than null.
     */
    @Override
    public final byte[] tagValue(int  tag) {
        if (terminalTags.get(tag) != null) {
            return terminalTags.get(tag).getValue().toByteArray();
        } else if (transactionTags.get(tag) != null) {
            return transactionTags.get(tag).getValue().toByteArray();
        } else if (cardTags.get(tag) != null) {
            return cardTags.get(tag).getValue().toByteArray();
        }
        return new byte[]{};
    }
}
