package com.s.kr

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable

/** Colours by role. */
interface UiTheme {
    /** The colour for the role, or null when the theme has none that parses. */
    fun resolveColor(color: ThemeColor): Int?

    fun requireColor(color: ThemeColor): Int =
        resolveColor(color) ?: throw IllegalStateException("The theme has no colour for $color")

    /** The role's colour for every state, or null when it has none. */
    fun resolveColorStateList(color: ThemeColor): ColorStateList?

    /** A colour (with its alpha) per state, or null when no state's colour parses. */
    fun createColorStateList(
        stateToColor: Map<ColorState, ThemeColor>,
        stateToAlpha: Map<ColorState, Float> = emptyMap()
    ): ColorStateList?

    /** A colour drawable (with its alpha) per state, or null when no state's colour parses. */
    fun createStateListDrawable(
        stateToColor: Map<ColorState, ThemeColor>,
        stateToAlpha: Map<ColorState, Float>
    ): StateListDrawable?
}
