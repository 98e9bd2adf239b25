/*
 * Defines a callback that takes no arguments, returns nothing and is run on demand.
 */
package com.s.gn;

@FunctionalInterface
public interface Action {

    void execute();
}
