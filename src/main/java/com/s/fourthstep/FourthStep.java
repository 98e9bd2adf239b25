/*
 * Declares no members of its own, so it behaves exactly as PassOnStep.
 */
package com.s.fourthstep;

public final class FourthStep extends com.s.transaction.PassOnStep {}
