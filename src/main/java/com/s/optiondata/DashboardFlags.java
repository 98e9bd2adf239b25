/*
 * An immutable record of three booleans, each set once in the constructor. There is no validation,
 * so any combination, including all false, is accepted.
 */
package com.s.optiondata;

/** Which of the three options were asked for. */
public final class DashboardFlags {
    public final boolean firstRequested;
    public final boolean secondRequested;
    public final boolean thirdRequested;

    public DashboardFlags(boolean firstRequested, boolean secondRequested, boolean thirdRequested) {
        this.firstRequested = firstRequested;
        this.secondRequested = secondRequested;
        this.thirdRequested = thirdRequested;
    }
}
