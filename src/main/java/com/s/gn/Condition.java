/*
 * Defines a test that takes no arguments and returns a boolean when evaluated.
 */
package com.s.gn;

@FunctionalInterface
public interface Condition {

    boolean evaluate();
}
