/*
 * A chain step that does no work of its own and only passes on with next.
 */
package com.s.tags;

public final class TagChainStep extends com.s.transaction.PassOnStep {}
