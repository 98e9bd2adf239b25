/*
 * Defines one step that produces a result of type R each time it runs.
 */
package com.s.gn;

@FunctionalInterface
public interface Assessment<R> {
   R performAssessment();
}
