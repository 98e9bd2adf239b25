/*
 * Interface with no methods, implemented by ContextHolder.
 */
package com.s.hr;

public interface ContextAware {
}
