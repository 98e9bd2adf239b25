package com.s.process;

/** Makes the combination selection a kernel's processors are keyed by. */
public interface CombinationSelectionFactory {
    Object create();
}
