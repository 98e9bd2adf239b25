/*
 * Runs Boolean links in the order they were added and stops at the first false, so later links
 * never run; an empty chain yields true.
 */
package com.s.gn;

import java.util.List;

/** Continues until any link returns false. */
public final class AllTrueAssessment extends AssessmentChain {

    @Override
    public final Object performAssessment() {
        return evaluateAll();
    }

    public final Boolean evaluateAll() {
        for (Assessment<Boolean> assessment : (List<Assessment<Boolean>>) assessments) {
            // A link that returns null throws NullPointerException here when the result is
            // unboxed.
            boolean result = assessment.performAssessment();
            if (!result) {
                return false;
            }

        }
        return true;
    }
}
