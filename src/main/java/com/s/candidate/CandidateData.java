package com.s.candidate;

import com.s.ds.Codec;
import com.s.emv.template.DirectoryEntry;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * One directory entry of the card paired with one reader combination, on its way through the
 * candidate stages; results collects the candidates built.
 */
public final class CandidateData {
    public final List results;
    public final CombinationConfiguration configuration;
    public final DirectoryEntry entry;
    /** The kernel identifier resolved for the entry, in hex. */
    public String kernelIdHex;

    public CandidateData(List results, CombinationConfiguration configuration, DirectoryEntry entry) {
        this.results = results;
        this.configuration = configuration;
        this.entry = entry;
    }

    /** The card's ADF name in hex, empty when the card gave none. */
    public String cardAid() {
        byte[] adf = entry.getAdfName().getContent();
        return adf != null ? Codec.bytesToHex(adf) : "";
    }

    public Tlv applicationLabel() {
        return entry.getCardApplication().getApplicationLabel();
    }

    public boolean extendedSelectionEnabled() {
        return Boolean.TRUE.equals(configuration.getExtendedSelectionSupportFlag());
    }
}
