package com.s.checkdata;

import com.s.cp.RangeRule;

import java.util.List;

/**
 * The optional checks' rules: each names a tag (its code) and the value lengths accepted. The
 * first commit does not show which tags they are, so the list stays empty.
 */
public final class RangeRules {
    public static final List<RangeRule> ALL = List.of();

    private RangeRules() {
    }
}
