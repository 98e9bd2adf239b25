package com.s.tagrules;

import com.s.cp.RangeRule;

import java.util.Arrays;
import java.util.List;

import kotlin.ranges.IntRange;

/**
 * The rules TagValueStep applies by default: the transaction's own data elements, each with its
 * length in bytes from the EMV data dictionary.
 */
public final class RangeRules {
    public static final List<RangeRule> DEFAULTS = Arrays.asList(
            new RangeRule("Amount, Authorised", new IntRange(6, 6), "9F02"),
            new RangeRule("Transaction Currency Code", new IntRange(2, 2), "5F2A"),
            new RangeRule("Transaction Date", new IntRange(3, 3), "9A"),
            new RangeRule("Transaction Type", new IntRange(1, 1), "9C"));

    private RangeRules() {
    }
}
