package com.lorlatec.cvmdata;

/** What the CDCVM check reads: whether CDCVM completed, and the configuration it ran under. */
public final class CvmContext {
    public final boolean cdcvmCompleted;
    public final Configuration configuration;

    public CvmContext(boolean cdcvmCompleted, Configuration configuration) {
        this.cdcvmCompleted = cdcvmCompleted;
        this.configuration = configuration;
    }

    public interface Configuration {
        boolean isOdaForOnlineAuthorisationSupported();
    }
}
