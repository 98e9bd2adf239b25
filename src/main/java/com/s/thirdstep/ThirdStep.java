/*
 * A chain step that does no work of its own and only passes on with next.
 */
package com.s.thirdstep;

public final class ThirdStep extends com.s.transaction.PassOnStep {}
