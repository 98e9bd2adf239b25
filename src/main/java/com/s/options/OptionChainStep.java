/*
 * A final PassOnStep subclass with an empty body, so all its behaviour comes from PassOnStep.
 */
package com.s.options;

public final class OptionChainStep extends com.s.transaction.PassOnStep {}
