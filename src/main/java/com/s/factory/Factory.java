package com.s.factory;

/** A factory a kernel setup hands out. */
public interface Factory {
}
