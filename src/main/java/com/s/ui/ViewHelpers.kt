package com.s.ui

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.s.widget.ButtonView

object ViewHelpers {
    /** Shows button running onClick when enabled; otherwise hides it, without a click action. */
    @JvmStatic
    fun bindClick(button: ButtonView, enabled: Boolean, onClick: () -> Unit) {
        if (enabled) {
            button.visibility = View.VISIBLE
            button.setOnClickListener { onClick() }
        } else {
            button.visibility = View.GONE
            button.setOnClickListener(null)
        }
    }

    /** Moves the accessibility focus (what a screen reader reads next) to view. */
    @JvmStatic
    fun requestAccessibilityFocus(view: View) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }
}
