/*
 * Declares no members of its own, so it behaves exactly as PassOnStep.
 */
package com.s.fourteenthstep;

public final class FourteenthStep extends com.s.transaction.PassOnStep {}
