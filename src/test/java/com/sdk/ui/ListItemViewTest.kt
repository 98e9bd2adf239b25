/*
 * Robolectric tests for the list row view, each attached to a themed window so colours resolve
 * from the shared test theme. The view stays hidden until it gets an item. It then binds labels,
 * subtitle placement, the loading action and the end content in theme colours, and sends row
 * clicks and toggle changes to the listeners. Clearing the item hides it again.
 */
package com.sdk.ui

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.s.kr.ThemeColor
import com.s.kr.ThemedViewsTest
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListItemViewTest {
  private val theme = ThemedViewsTest.THEME

  /**
   * Builds a row with no leading content, a Base9 title, a Base7 subtitle placed below and a
   * loading action, so only the end content varies between tests.
   */
  private fun item(end: ListItemModel.EndContent) = ListItemModel.Item(
    null,
    ListItemModel.Labels("Visa", null, ThemeColor.Base9, "ending 4242", ThemeColor.Base7, ListItemModel.SubtitlePlacement.BELOW),
    ListItemModel.ActionContent.Loading,
    end
  )

  @Test
  fun showsAThemedItemAndReportsClicks() {
    val root = ThemedViewsTest.themedWindow()
    // Passes the background role as an XML attribute so the attribute-set constructor is
    // exercised, and the assertion below ties value 9 to Base3.
    val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.backgroundThemeColor, "9").build()
    val view = ListItemView(root.context, attrs)
    root.addView(view)
    assertEquals(View.GONE, view.visibility)
    val shown = item(ListItemModel.EndContent.Text("12.00", ThemeColor.Primary))
    view.setItem(shown)

    assertEquals(View.VISIBLE, view.visibility)
    // The XML background role colours the view; the row gets the pressed/default state drawable.
    assertEquals(theme.requireColor(ThemeColor.Base3), (view.background as ColorDrawable).color)
    assertTrue(view.getChildAt(0).background is StateListDrawable)
    val label = view.findViewById<TextView>(R.id.label)!!
    assertEquals("Visa", label.text.toString())
    assertEquals(theme.requireColor(ThemeColor.Base9), label.currentTextColor)
    assertEquals("ending 4242", view.findViewById<TextView>(R.id.subtitle_below)!!.text.toString())
    // With SubtitlePlacement.BELOW only the lower subtitle is filled, and the upper one stays
    // hidden.
    assertEquals(View.GONE, view.findViewById<View>(R.id.subtitle_above)!!.visibility)
    // The Loading action shows the progress indicator in place of the action icon.
    assertEquals(View.VISIBLE, view.findViewById<View>(R.id.progress_indicator)!!.visibility)
    assertEquals(View.GONE, view.findViewById<View>(R.id.action_icon)!!.visibility)
    val end = view.findViewById<TextView>(R.id.end_text)!!
    assertEquals("12.00", end.text.toString())
    assertEquals(theme.requireColor(ThemeColor.Primary), end.currentTextColor)

    val clicked = mutableListOf<ListItemModel.Item?>()
    // Only the first listener is set here, and the two nulls leave the other callbacks unset.
    view.setItemClickListener({ clicked += it }, null, null)
    // The click goes to the first child, which is the row and not the outer view, and reports the
    // bound item.
    view.getChildAt(0).performClick()
    assertEquals(listOf(shown), clicked)
    // An item with a background color of its own gets that color.
    view.setItem(shown.copy(background = ThemeColor.Base5))
    assertEquals(theme.requireColor(ThemeColor.Base5), (view.getChildAt(0).background as ColorDrawable).color)
    view.setItem(null)
    assertEquals(View.GONE, view.visibility)
  }

  @Test
  fun endContentSwitchesBetweenToggleAndIcons() {
    val root = ThemedViewsTest.themedWindow()
    val view = ListItemView(root.context)
    root.addView(view)
    view.setItem(item(ListItemModel.EndContent.Toggle(true)))
    val toggled = mutableListOf<Boolean>()
    // Only the third listener is set, and its second argument carries the new checked state.
    view.setItemClickListener(null, null) { _, checked -> toggled += checked }
    val toggle = view.findViewById<Switch>(R.id.toggle)!!
    assertEquals(View.VISIBLE, toggle.visibility)
    assertTrue(toggle.isChecked)
    // Clicking the switch flips it from checked to unchecked, so the listener reports false.
    toggle.performClick()
    assertEquals(listOf(false), toggled)

    // A row rebound from a toggle to icons hides the switch; without a primary icon it shows the arrow in Base7.
    view.setItem(item(ListItemModel.EndContent.IconsContent(null, null, null)))
    assertEquals(View.GONE, toggle.visibility)
    assertEquals(View.VISIBLE, view.findViewById<View>(R.id.end_icon_container)!!.visibility)
    val arrow = view.findViewById<ImageView>(R.id.primary_icon)!!
    assertEquals(theme.requireColor(ThemeColor.Base7), arrow.imageTintList!!.defaultColor)
    // With no secondary icon, that slot stays hidden.
    assertEquals(View.GONE, view.findViewById<View>(R.id.secondary_icon)!!.visibility)
  }
}
