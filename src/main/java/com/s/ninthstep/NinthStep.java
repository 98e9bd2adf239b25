/*
 * A final PassOnStep subclass that adds no members, so it behaves exactly as PassOnStep.
 */
package com.s.ninthstep;

public final class NinthStep extends com.s.transaction.PassOnStep {}
