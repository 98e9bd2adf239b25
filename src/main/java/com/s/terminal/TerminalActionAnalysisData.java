/*
 * Immutable record of fourteen boolean flags that the decision route handlers read to choose where
 * a transaction goes next, plus a static cached free-memory reading that does not touch those
 * flags. The fields are final and set only through the constructor, which TerminalAnalysisFactory
 * calls, so every handler reading the same instance sees the same snapshot. equals, hashCode and
 * toString each cover every flag in declaration order. Adding a flag therefore means changing the
 * fields, the constructor and all three of these methods together.
 */
package com.s.terminal;

public final class TerminalActionAnalysisData {

    /**
     * Static and shared by all instances and threads with no synchronization. It counts calls to
     * getFreeMemory so that method can decide when to refresh freeMemory.
     */
    public static int callCount;
    /**
     * Holds the last value read from the runtime, narrowed to int by the cast in getFreeMemory. It
     * stays 0 until the first call.
     */
    public static int freeMemory;

    public final boolean isAAC;
    public final boolean pidLimitReached;
    public final boolean offlineDataAuthenticationWasNotPerformed;
    public final boolean cdaFailed;
    public final boolean isTc;
    public final boolean switchOtherInterfaceIfOdaFailed;
    public final boolean processOnlineIfCdaFailed;
    public final boolean requestedServiceNotAllowedForCardProduct;
    public final boolean cardAppearsOnTerminalExceptionFile;
    public final boolean iccDataMissing;
    public final boolean expiredApplication;
    public final boolean declineIfCardExpired;
    public final boolean processOnlineIfCardExpired;
    public final boolean applicationNotEffectiveYet;


    /**
     * Every parameter is boolean, so arguments passed in the wrong order still compile. Callers
     * must follow this exact order, which matches the field order.
     */
    public TerminalActionAnalysisData(boolean isAAC, boolean pidLimitReached, boolean offlineDataAuthenticationWasNotPerformed, boolean cdaFailed, boolean isTc, boolean switchOtherInterfaceIfOdaFailed, boolean processOnlineIfCdaFailed, boolean requestedServiceNotAllowedForCardProduct, boolean cardAppearsOnTerminalExceptionFile, boolean iccDataMissing, boolean expiredApplication, boolean declineIfCardExpired, boolean processOnlineIfCardExpired, boolean applicationNotEffectiveYet) {
        this.isAAC = isAAC;
        this.pidLimitReached = pidLimitReached;
        this.offlineDataAuthenticationWasNotPerformed = offlineDataAuthenticationWasNotPerformed;
        this.cdaFailed = cdaFailed;
        this.isTc = isTc;
        this.switchOtherInterfaceIfOdaFailed = switchOtherInterfaceIfOdaFailed;
        this.processOnlineIfCdaFailed = processOnlineIfCdaFailed;
        this.requestedServiceNotAllowedForCardProduct = requestedServiceNotAllowedForCardProduct;
        this.cardAppearsOnTerminalExceptionFile = cardAppearsOnTerminalExceptionFile;
        this.iccDataMissing = iccDataMissing;
        this.expiredApplication = expiredApplication;
        this.declineIfCardExpired = declineIfCardExpired;
        this.processOnlineIfCardExpired = processOnlineIfCardExpired;
        this.applicationNotEffectiveYet = applicationNotEffectiveYet;
    }

    // Refreshes the cached free-memory value once every 8390549 calls.
    public static int getFreeMemory() {
        // The post-increment tests the old count, so the very first call (count 0) refreshes the
        // cache. Calls 8390549, 16781098 and so on refresh it again, and every other call returns
        // the stored value.
        if (callCount++ % 8390549 == 0) {
            freeMemory = (int) Runtime.getRuntime().freeMemory();
            return freeMemory;
        } else {
            return freeMemory;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut: the same object counts as equal without comparing any fields.
        if(this != other) {
            // A null argument or an object of another class fails instanceof and yields false.
            if (other instanceof TerminalActionAnalysisData) {
                TerminalActionAnalysisData terminalActionAnalysisData = (TerminalActionAnalysisData)other;
                // All fourteen flags must match for two instances to be equal. This agrees with
                // hashCode, which mixes the same fields.
                return  (this.isAAC == terminalActionAnalysisData.isAAC &&
                        this.pidLimitReached == terminalActionAnalysisData.pidLimitReached &&
                        this.offlineDataAuthenticationWasNotPerformed == terminalActionAnalysisData.offlineDataAuthenticationWasNotPerformed &&
                        this.cdaFailed == terminalActionAnalysisData.cdaFailed &&
                        this.isTc == terminalActionAnalysisData.isTc &&
                        this.switchOtherInterfaceIfOdaFailed == terminalActionAnalysisData.switchOtherInterfaceIfOdaFailed &&
                        this.processOnlineIfCdaFailed == terminalActionAnalysisData.processOnlineIfCdaFailed &&
                        this.requestedServiceNotAllowedForCardProduct == terminalActionAnalysisData.requestedServiceNotAllowedForCardProduct &&
                        this.cardAppearsOnTerminalExceptionFile == terminalActionAnalysisData.cardAppearsOnTerminalExceptionFile &&
                        this.iccDataMissing == terminalActionAnalysisData.iccDataMissing &&
                        this.expiredApplication == terminalActionAnalysisData.expiredApplication &&
                        this.declineIfCardExpired == terminalActionAnalysisData.declineIfCardExpired &&
                        this.processOnlineIfCardExpired == terminalActionAnalysisData.processOnlineIfCardExpired &&
                        this.applicationNotEffectiveYet == terminalActionAnalysisData.applicationNotEffectiveYet);
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }

    @Override
    public final int hashCode() {

        boolean isAAC = this.isAAC;
        // Polynomial hash with base 31 over the flags in declaration order, each counted as 1 or
        // 0. For example, only applicationNotEffectiveYet set gives 1, and only
        // processOnlineIfCardExpired set gives 31. The higher-order terms wrap around under int
        // arithmetic.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (isAAC ? 1 : 0)
                + (this.pidLimitReached ? 1 : 0))
                + (this.offlineDataAuthenticationWasNotPerformed ? 1 : 0))
                + (this.cdaFailed ? 1 : 0))
                + (this.isTc ? 1 : 0))
                + (this.switchOtherInterfaceIfOdaFailed ? 1 : 0))
                + (this.processOnlineIfCdaFailed ? 1 : 0))
                + (this.requestedServiceNotAllowedForCardProduct ? 1 : 0))
                + (this.cardAppearsOnTerminalExceptionFile ? 1 : 0))
                + (this.iccDataMissing ? 1 : 0))
                + (this.expiredApplication ? 1 : 0))
                + (this.declineIfCardExpired ? 1 : 0))
                + (this.processOnlineIfCardExpired ? 1 : 0))
                + (this.applicationNotEffectiveYet ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists every flag as name=value in declaration order, inside the class name and
        // parentheses.
        return ("TerminalActionAnalysisData(isAAC=" + this.isAAC + ", pidLimitReached=" + this.pidLimitReached + ", offlineDataAuthenticationWasNotPerformed=" + this.offlineDataAuthenticationWasNotPerformed + ", cdaFailed=" + this.cdaFailed + ", isTc=" + this.isTc + ", switchOtherInterfaceIfOdaFailed=" + this.switchOtherInterfaceIfOdaFailed + ", processOnlineIfCdaFailed=" + this.processOnlineIfCdaFailed + ", requestedServiceNotAllowedForCardProduct=" + this.requestedServiceNotAllowedForCardProduct + ", cardAppearsOnTerminalExceptionFile=" + this.cardAppearsOnTerminalExceptionFile + ", iccDataMissing=" + this.iccDataMissing + ", expiredApplication=" + this.expiredApplication + ", declineIfCardExpired=" + this.declineIfCardExpired + ", processOnlineIfCardExpired=" + this.processOnlineIfCardExpired + ", applicationNotEffectiveYet=" + this.applicationNotEffectiveYet + ")");
    }
}
