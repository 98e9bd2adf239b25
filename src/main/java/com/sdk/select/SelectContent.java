/*
 * Final class with no fields or methods, so instances carry nothing.
 */
package com.sdk.select;

public final class SelectContent {
}
