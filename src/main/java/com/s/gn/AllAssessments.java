package com.s.gn;

import java.util.List;
import java.util.Optional;

/** Runs all links. */
public final class AllAssessments extends AssessmentChain {

    /**
     * Every link runs in insertion order; the caller always gets an empty result.
     */
    @Override
    public final Object performAssessment() {
        ((List<Assessment<?>>) assessments).forEach(Assessment::performAssessment);
        // Results of the links are discarded
        return Optional.empty();
    }
}
