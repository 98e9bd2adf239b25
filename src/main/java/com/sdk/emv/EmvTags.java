/*
 * Holds a fixed, package-private list of eight tag strings, each built from a Billing constant:
 * transaction qualifiers, the authorised and other amounts, country and currency codes, date,
 * type, and the unpredictable number.
 */
package com.sdk.emv;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmvTags {

    static final List<String> TAGS = CollectionsKt.listOf(new String[]{com.talrolio.mpos.sdk.core.emv.tlv.Billing.TERMINAL_TRANSACTION_QUALIFIERS.Build(), 
        com.talrolio.mpos.sdk.core.emv.tlv.Billing.AMOUNT_AUTHORISED_NUMERIC.Build(), 
        com.talrolio.mpos.sdk.core.emv.tlv.Billing.AMOUNT_OTHER_NUMERIC.Build(), 
        com.talrolio.mpos.sdk.core.emv.tlv.Billing.TERMINAL_COUNTRY_CODE.Build(), 
        com.talrolio.mpos.sdk.core.emv.tlv.Billing.TRANSACTION_CURRENCY_CODE.Build(), 
        com.talrolio.mpos.sdk.core.emv.tlv.Billing.TRANSACTION_DATE.Build(), 
        com.talrolio.mpos.sdk.core.emv.tlv.Billing.TRANSACTION_TYPE.Build(), 
        com.talrolio.mpos.sdk.core.emv.tlv.Billing.UNPREDICTABLE_NUMBER.Build()});
}
