package com.s.transaction;

import com.s.optiondata.DashboardFlags;
import com.s.optiondata.OptionSupport;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Collections;
import java.util.List;

/**
 * The transaction's own data that steps read and fill: the options asked for, the options the
 * terminal supports and the options the option checks enabled.
 */
public class TransactionData {
    private final DashboardFlags requestedOptions;
    private final OptionSupport optionSupport;
    public boolean firstEnabled;
    public boolean secondEnabled;
    public boolean thirdEnabled;
    private boolean built;
    private final List<Tlv> tlvs;

    public TransactionData(DashboardFlags requestedOptions, OptionSupport optionSupport) {
        this(requestedOptions, optionSupport, Collections.emptyList());
    }

    /** Transaction data that also carries the transaction's own data objects. */
    public TransactionData(DashboardFlags requestedOptions, OptionSupport optionSupport, List<Tlv> tlvs) {
        this.requestedOptions = requestedOptions;
        this.optionSupport = optionSupport;
        this.tlvs = tlvs;
    }

    public List<Tlv> tlvs() {
        return tlvs;
    }

    /** The transaction's data object with tag, or null. */
    public Tlv findTlv(String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equals(tag)) {
                return tlv;
            }
        }
        return null;
    }

    public DashboardFlags requestedOptions() {
        return requestedOptions;
    }

    public OptionSupport optionSupport() {
        return optionSupport;
    }

    public boolean isBuilt() {
        return built;
    }

    /** Marks the data as complete. */
    public void built() {
        built = true;
    }
}
