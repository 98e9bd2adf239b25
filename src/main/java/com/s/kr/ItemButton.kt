/*
 * A themed button that inflates the secondary-button layout into itself. Its background takes the
 * theme's SecondaryButtonBackground and its text takes Base9.
 */
package com.s.kr

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import com.s.ku.SecondaryButton

/** A list choice button (stripe_terminal_secondary_button). */
internal class ItemButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedButton(context, attrs) {
    override val materialButton: Button = SecondaryButton.inflate(LayoutInflater.from(context), this).button

    /**
     * Runs after materialButton is assigned, since Kotlin runs initializers and init blocks in
     * declaration order.
     */
    init {
        applyAttributes()
    }

    /**
     * A role the theme cannot resolve leaves that colour as the layout set it.
     */
    override fun applyTheme(theme: UiTheme) {
        theme.resolveColor(ThemeColor.SecondaryButtonBackground)?.let { materialButton.setBackgroundColor(it) }
        theme.resolveColor(ThemeColor.Base9)?.let { materialButton.setTextColor(it) }
    }
}
