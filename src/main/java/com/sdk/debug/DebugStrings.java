/*
 * Final subclass of ToStringHelper that adds no members of its own.
 */
package com.sdk.debug;

public final class DebugStrings extends com.sdk.util.ToStringHelper {}
