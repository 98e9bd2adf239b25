/*
 * Empty class. DefaultLogger holds one instance of it in a final field.
 */
package com.sdk.logging;

public final class Sentinel {
}
