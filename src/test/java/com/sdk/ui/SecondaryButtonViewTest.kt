/*
 * Checks that, once attached to a themed window, the inner Material button takes its text,
 * background tint and stroke colours from the theme.
 */
package com.sdk.ui

import com.s.kr.ThemeColor
import com.s.kr.ThemedViewsTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecondaryButtonViewTest {
  @Test
  fun takesItsColoursFromTheThemeWhenAttached() {
    val theme = ThemedViewsTest.THEME
    val root = ThemedViewsTest.themedWindow()
    val view = SecondaryButtonView(root.context)
    root.addView(view)
    val button = view.materialButton()
    // The outer view takes the clicks.
    assertFalse(button.isClickable)
    val lightest = theme.requireColor(ThemeColor.LightestBase)
    // The enabled colour is read by passing state_enabled, and the negated id below selects the
    // disabled state.
    assertEquals(lightest, button.textColors.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
    // Disabled text keeps the colour at 30% alpha.
    assertEquals(0x4D000000 or (lightest and 0xFFFFFF),
      button.textColors.getColorForState(intArrayOf(-android.R.attr.state_enabled), 0))
    val background = theme.requireColor(ThemeColor.SecondaryButtonBackground)
    assertEquals(background, button.backgroundTintList!!.defaultColor)
    assertEquals(background, button.strokeColor.defaultColor)
  }
}
