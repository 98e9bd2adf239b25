/*
 * Holds terminal settings filled by one of two constructors: either country code with application
 * version number, or capabilities. The other constructor's fields stay null, and no field changes
 * after construction.
 */
package com.talrolio.mpos.sdk.cardreader.config;

/** The terminal's own settings. */
public class TerminalConfiguration {
    /**
     * Null when built from capabilities, as is applicationVersionNumber.
     */
    private final String countryCode;
    private final String applicationVersionNumber;
    /**
     * Null whenever the two-string constructor built this object.
     */
    private final TerminalCapabilitiesQualifiers capabilities;

    /** countryCode and applicationVersionNumber as hex digits, e.g. "0840" and "0002". */
    public TerminalConfiguration(String countryCode, String applicationVersionNumber) {
        this.countryCode = countryCode;
        this.applicationVersionNumber = applicationVersionNumber;
        this.capabilities = null;
    }

    /** The settings given by the terminal's capabilities (9F33). */
    public TerminalConfiguration(TerminalCapabilitiesQualifiers capabilities) {
        this.countryCode = null;
        this.applicationVersionNumber = null;
        this.capabilities = capabilities;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public TerminalCapabilitiesQualifiers getCapabilities() {
        return capabilities;
    }
}
