/*
 * Adds one child that matches the parent's width and is density-truncated pixels tall (density
 * 2.75 gives 2 px). It is painted Base3 on each theme application and stays unpainted when that
 * color does not resolve.
 */
package com.s.kr

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * A horizontal divider with built-in theming support.
 *
 * @see [Themeable]
 */
internal class ThemedDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedView(context, attrs) {
    private val divider = View(context, attrs).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.density.toInt()
        )
        addView(this)
    }

    override fun applyTheme(theme: UiTheme) {
        theme.resolveColor(ThemeColor.Base3)?.let(divider::setBackgroundColor)
    }
}
