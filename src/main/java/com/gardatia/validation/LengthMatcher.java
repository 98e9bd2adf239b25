/*
 * Decides whether a data length is acceptable.
 */
package com.gardatia.validation;

public interface LengthMatcher {
    boolean matches(int length);
}
