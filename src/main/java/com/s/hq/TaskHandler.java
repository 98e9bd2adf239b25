/*
 * Interface with no methods, implemented by this package's task handlers.
 */
package com.s.hq;

public interface TaskHandler {}
