package com.s.transaction;

import com.s.optiondata.DashboardFlags;
import com.s.optiondata.OptionSupport;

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

    public TransactionData(DashboardFlags requestedOptions, OptionSupport optionSupport) {
        this.requestedOptions = requestedOptions;
        this.optionSupport = optionSupport;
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
