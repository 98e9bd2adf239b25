package com.talrolio.mpos.sdk.cardreader.config;

/** The terminal's own settings. */
public class TerminalConfiguration {
    private final String countryCode;
    private final String applicationVersionNumber;

    /** countryCode and applicationVersionNumber as hex digits, e.g. "0840" and "0002". */
    public TerminalConfiguration(String countryCode, String applicationVersionNumber) {
        this.countryCode = countryCode;
        this.applicationVersionNumber = applicationVersionNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getApplicationVersionNumber() {
        return applicationVersionNumber;
    }
}
