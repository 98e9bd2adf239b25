/*
 * Holds links in insertion order for subclasses to run; addAssessment appends one link and returns
 * the same chain so calls can be chained.
 */
package com.s.gn;

import java.util.ArrayList;
import java.util.List;

/** Container for a chain of Links. */
public abstract class AssessmentChain<R> implements Assessment<R> {

    protected List<Assessment<R>> assessments = new ArrayList<>();

    protected AssessmentChain() {
    }

    public final AssessmentChain<R> addAssessment(Assessment<R> assessment) {
        // Nothing stops the same link from being added twice, and a duplicate runs twice.
        assessments.add(assessment);
        return this;
    }
}
