/*
 * A themed button that inflates the primary-button layout into itself. The theme's Primary colour
 * fills its background and LightestBase colours its text.
 */
package com.s.kr

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import com.s.ku.PrimaryButton

/** The filled main button (stripe_terminal_primary_button), in the Primary colour. */
internal class StripePrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedButton(context, attrs) {
    override val materialButton: Button = PrimaryButton.inflate(LayoutInflater.from(context), this).button

    /**
     * Comes after the materialButton initializer, so the inflated button exists when attributes
     * are applied.
     */
    init {
        applyAttributes()
    }

    /**
     * Each colour is set only when its role resolves. Otherwise the layout's colour stays.
     */
    override fun applyTheme(theme: UiTheme) {
        theme.resolveColor(ThemeColor.Primary)?.let { materialButton.setBackgroundColor(it) }
        theme.resolveColor(ThemeColor.LightestBase)?.let { materialButton.setTextColor(it) }
    }
}
