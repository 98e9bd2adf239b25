/*
 * An empty final class with no fields or methods beyond the default constructor.
 */
package com.s.tracking;

public final class SdkTracker {
}
