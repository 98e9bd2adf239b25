/*
 * A sealed wrapper frame around a Button that a subclass supplies. The frame itself takes clicks
 * and passes its enabled state down to the inner button. applyAttributes reads enabled state, text
 * and corner radius from XML, and it touches materialButton, so it can run only once a subclass
 * has that button ready.
 */
package com.s.kr

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import androidx.annotation.StringRes

import com.google.android.material.button.MaterialButton
import com.stripe.cots.R

internal sealed class ThemedButton(
    context: Context, attrs: AttributeSet?
) : ThemedView(context, attrs) {
    abstract val materialButton: Button

    protected fun applyAttributes() {
        val enabled = attributes.getBoolean(android.R.attr.enabled, true)
        val text = attributes.getText(android.R.attr.text)

        isClickable = true
        // The inner button is made non-clickable so it does not consume touches meant for the
        // clickable frame.
        materialButton.isClickable = false

        this.isEnabled = enabled
        materialButton.isEnabled = enabled

        // XML text is applied only when the inner button has no visible text of its own.
        if (materialButton.text.isNullOrBlank()) {
            setText(text)
        }

        (materialButton as? MaterialButton)?.let {
            // -1 marks an absent corner radius, and the radius is applied only to MaterialButton
            // instances.
            attributes.getDimensionPixelSize(R.attr.cornerRadius, -1)
                .takeIf { it != -1 }
                ?.let(it::setCornerRadius)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Kept in sync so the inner button's appearance follows the frame's enabled state.
        materialButton.isEnabled = enabled
    }

    fun setText(value: CharSequence?) {
        materialButton.text = value
    }

    fun setText(@StringRes id: Int) {
        materialButton.setText(id)
    }
}
