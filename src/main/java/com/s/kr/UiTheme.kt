package com.s.kr

/** Colours by role. */
interface UiTheme {
    /** The colour for the role, or null when the theme has none that parses. */
    fun resolveColor(color: ThemeColor): Int?

    fun requireColor(color: ThemeColor): Int =
        resolveColor(color) ?: throw IllegalStateException("The theme has no colour for $color")
}
