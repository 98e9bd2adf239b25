/*
 * Holds three static, mutable byte fields shared by all callers in the process.
 */
package com.s.gz;

final public class ApduParameters {
	public static byte primary;
	public static byte secondary;
	public static byte tertiary;
}
