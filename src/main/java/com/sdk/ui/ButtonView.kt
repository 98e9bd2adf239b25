package com.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.s.kr.ThemedView

/** A themed view around one inner button; the outer view takes the clicks. */
abstract class ButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ThemedView(context, attrs) {
  abstract fun buttonView(): Button

  /** Enabled state and text come from the XML attributes; touches reach the outer view. */
  protected fun setUp() {
    isClickable = true
    buttonView().isClickable = false
    isEnabled = attributes.getBoolean(android.R.attr.enabled, true)
    buttonView().isEnabled = isEnabled
    attributes.getText(android.R.attr.text)?.let { buttonView().text = it }
  }
}
