package com.lorlatec.lengthadjust

/**
 * How LengthAdjustStep pads: baseLength is the length of an empty value and the start of a cut
 * that keeps the leading bytes; padByte fills the second format's leading bytes. The code never
 * shows padByte's value: 0xFF, the filler EMV gives compressed numeric data.
 */
class PaddingConfig(val baseLength: Int = 0, val padByte: Int = 0xFF)
