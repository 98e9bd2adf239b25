/*
 * A final step that adds nothing to what PassOnStep does.
 */
package com.s.secondstep;

public final class SecondStep extends com.s.transaction.PassOnStep {}
