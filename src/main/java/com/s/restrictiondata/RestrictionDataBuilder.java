/*
 * Builds the RestrictionData that the restriction checks read as step data. It combines card TLVs
 * (application usage control, issuer country code, card application version number) with the
 * terminal configuration (country code, application version number) and the transaction type.
 */
package com.s.restrictiondata;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.emv3.TransactionType2;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ds.Codec;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

public final class RestrictionDataBuilder implements AuthDataBuilder {
    @Override
    public final Object create(TransactionContext context) {
        ProcessingData processingData = context.getProcessingData();
        TerminalConfiguration terminalConfiguration = context.getConfig().getTerminalConfiguration();
        Tlv applicationUsageControl = processingData.cardTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.APPLICATION_USAGE_CONTROL.Build());
        Tlv issuerCountryCode = processingData.cardTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.ISSUER_COUNTRY_CODE.Build());
        String applicationVersionNumber = terminalConfiguration.getApplicationVersionNumber();
        Tlv applicationVersionNumberCard = processingData.cardTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.APPLICATION_VERSION_NUMBER_CARD.Build());
        // The usage control TLV may be null; UsageControl's public constructor then passes null
        // content on.
        UsageControl usageControl = new UsageControl(applicationUsageControl);
        // The issuer country code stays as raw bytes and is null when the tag is absent;
        // UsageControlCheck then skips the usage checks.
        byte[] content = issuerCountryCode != null ? issuerCountryCode.getContent() : null;
        String countryCode = terminalConfiguration.getCountryCode();
        TransactionType2 type = context.getTransactionData().getType();
        byte[] cardVersionContent;
        String cardVersion;
        // The card version falls back to the empty string when the tag is absent, its content is
        // null, or Codec.bytesToHex returns null, so this builder never passes a null card
        // version.
        if (applicationVersionNumberCard == null || (cardVersionContent = applicationVersionNumberCard.getContent()) == null || (cardVersion = Codec.bytesToHex(cardVersionContent)) == null) {
            cardVersion = "";
        }
        // Argument order: card usage control, issuer bytes, terminal country code, transaction
        // type, card version, terminal version.
        return new RestrictionData(usageControl, content, countryCode, type, cardVersion, applicationVersionNumber);
    }
}
