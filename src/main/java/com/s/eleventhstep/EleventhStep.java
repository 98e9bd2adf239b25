/*
 * A final subclass of PassOnStep that adds no members of its own.
 */
package com.s.eleventhstep;

public final class EleventhStep extends com.s.transaction.PassOnStep {}
