/*
 * A final step that adds nothing to PassOnStep's inherited behaviour.
 */
package com.s.sixthstep;

public final class SixthStep extends com.s.transaction.PassOnStep {}
