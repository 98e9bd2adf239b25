/*
 * Declares no members of its own, so it behaves exactly as PassOnStep.
 */
package com.s.fifteenthstep;

public final class FifteenthStep extends com.s.transaction.PassOnStep {}
