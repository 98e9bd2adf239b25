/*
 * A final step that adds nothing to PassOnStep's inherited behaviour.
 */
package com.s.seventhstep;

public final class SeventhStep extends com.s.transaction.PassOnStep {}
