/*
 * Reads a view's XML attributes through the context's styled attributes. Every getter goes through
 * read, which obtains and recycles the TypedArray. The single-attribute getters build a one-entry
 * styleable and read index 0. The At getters read a given index of a full styleable.
 */
package com.s.kr

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/** Reads a view's XML attributes, one attribute or one styleable entry at a time. */
class AttributeReader(private val context: Context, private val attrs: AttributeSet?) {
    /**
     * The array is recycled in finally, so it is released even when block throws. Only block's
     * result leaves this method, never the array.
     */
    private fun <T> read(styleable: IntArray, block: (TypedArray) -> T): T {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try {
            return block(array)
        } finally {
            array.recycle()
        }
    }

    /**
     * The styleable holds just attr, so its value sits at index 0.
     */
    fun getBoolean(attr: Int, default: Boolean): Boolean = read(intArrayOf(attr)) { it.getBoolean(0, default) }

    fun getText(attr: Int): CharSequence? = read(intArrayOf(attr)) { it.getText(0) }

    fun getInt(attr: Int, default: Int): Int = read(intArrayOf(attr)) { it.getInt(0, default) }

    fun getDimensionPixelSize(attr: Int, default: Int): Int =
        read(intArrayOf(attr)) { it.getDimensionPixelSize(0, default) }

    fun getBooleanAt(styleable: IntArray, index: Int, default: Boolean): Boolean =
        read(styleable) { it.getBoolean(index, default) }

    fun getIntAt(styleable: IntArray, index: Int, default: Int): Int = read(styleable) { it.getInt(index, default) }

    fun getResourceIdAt(styleable: IntArray, index: Int, default: Int): Int =
        read(styleable) { it.getResourceId(index, default) }

    /** 0 when the attribute is absent. */
    fun getDimensionPixelSizeAt(styleable: IntArray, index: Int): Int =
        read(styleable) { it.getDimensionPixelSize(index, 0) }

    /**
     * The stored integer is taken as a ThemeColor ordinal. For example, 1 gives Primary, and an
     * absent attribute gives default. A value past the last role throws.
     */
    fun getThemeColorAt(styleable: IntArray, index: Int, default: ThemeColor): ThemeColor =
        ThemeColor.entries[read(styleable) { it.getInt(index, default.ordinal) }]

    /** Null when the attribute is absent. */
    fun readColorRole(styleable: IntArray, index: Int): ThemeColor? =
        read(styleable) { if (it.hasValue(index)) ThemeColor.entries[it.getInt(index, 0)] else null }
}
