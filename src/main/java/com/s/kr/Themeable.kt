package com.s.kr

/** A view that takes its colours from a theme. */
interface Themeable {
    fun applyTheme(theme: UiTheme)
}
