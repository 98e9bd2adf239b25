/*
 * The base frame for themed widgets. It reads XML attributes through a lazily created
 * AttributeReader and finds the active theme with getEnvironment. applyTheme runs on every attach
 * and on every change to a property created with observe or themedColor. Subclasses supply
 * applyTheme through Themeable.
 */
package com.s.kr

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class ThemedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), Themeable {
    /**
     * Created on first access, so subclass property initializers and init blocks can read
     * attributes during construction.
     */
    val attributes: AttributeReader by lazy { AttributeReader(context, attrs) };

    private fun getCurrentTheme() = getEnvironment(this)

    // Re-applies the current theme whenever the observed value changes.
    fun <T> observe(initialValue: T): ReadWriteProperty<Any?, T> =
        Delegates.observable(initialValue) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                getCurrentTheme()?.let { applyTheme(it) }
            }
        }

    fun themedColor(
        styleable: IntArray,
        index: Int,
        default: ThemeColor
    ): ReadWriteProperty<Any?, ThemeColor> {
        // The initial color is read from XML when the delegate is created, during the subclass's
        // property initialization.
        return observe(attributes.getThemeColorAt(styleable, index, default))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach re-runs the theme lookup. A null result leaves the view unthemed until a
        // later attach or observed change.
        getCurrentTheme()?.let { applyTheme(it) }
    }
}
