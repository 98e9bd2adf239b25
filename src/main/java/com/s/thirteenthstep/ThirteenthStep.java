/*
 * A chain step that does no work of its own and only passes on with next.
 */
package com.s.thirteenthstep;

public final class ThirteenthStep extends com.s.transaction.PassOnStep {}
