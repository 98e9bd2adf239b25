/*
 * A final subclass of PassOnStep that adds no members of its own.
 */
package com.s.eighthstep;

public final class EighthStep extends com.s.transaction.PassOnStep {}
