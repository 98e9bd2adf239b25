package com.s.combination;

/** The combination selected for a transaction. */
public interface FinalCombination {
}
