/*
 * Runs links in the order they were added and returns the first non-empty Optional, skipping any
 * remaining links; with no links, or when every link returns empty, the result is
 * Optional.empty().
 */
package com.s.gn;

import com.gardatia.tags.TlvSet;

import java.util.List;
import java.util.Optional;

/** Returns the first link result that is present. */
public final class FirstPresentAssessment extends AssessmentChain {

    @Override
    public final Object performAssessment() {
        for (Assessment<Optional<TlvSet>> assessment : (List<Assessment<Optional<TlvSet>>>) assessments) {
            // A link that returns null rather than Optional.empty() makes the isPresent call below
            // throw NullPointerException.
            Optional<TlvSet> result = assessment.performAssessment();
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }
}
