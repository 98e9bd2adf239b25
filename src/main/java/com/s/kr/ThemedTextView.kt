/*
 * A header text view configured from the StripeHeader styleable. Autosize, ellipsize and max lines
 * are read as properties before init runs, and init then sets the text, text appearance, gravity,
 * autosize, ellipsizing and break strategy. When ellipsizing, onMeasure cuts the line limit to
 * what fits in the parent's height. The last applied theme is stored so setTextAppearance can
 * restore the themed text color after the appearance overwrites it.
 */
package com.s.kr

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.s.ku.HeaderText
import com.stripe.cots.R

import kotlin.math.min
import kotlin.properties.Delegates

internal class ThemedTextView(
    context: Context,
    attrs: AttributeSet?
) : ThemedView(context, attrs) {
    private val binding = HeaderText.inflate(LayoutInflater.from(context), this)
    private val textView = binding.headerView
    private val autoSize = attributes.getBooleanAt(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_autoSize,
        false
    )
    private val ellipsize = attributes.getBooleanAt(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_ellipsize,
        false
    )
    /**
     * Integer.MAX_VALUE means the attribute was not set, and effectiveMaxLines treats it that way.
     */
    private val maxLines = attributes.getIntAt(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_maxLines,
        Integer.MAX_VALUE
    )
    var text: CharSequence? by Delegates.observable(null) { _, _, newValue ->
        textView.text = newValue
        // In ellipsize mode, new text requests a layout so onMeasure recomputes the line limit.
        if (ellipsize) {
            requestLayout()
        }
    }

    /**
     * Null until the first applyTheme call.
     */
    private var theme: UiTheme? = null

    var textColor by themedColor(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_textThemeColor,
        ThemeColor.Base9
    )

    init {
        text = attributes.getText(android.R.attr.text)
        // Goes through setTextAppearance, which applies a theme right away if the environment
        // lookup finds one.
        applyAppearance()

        if (autoSize) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // Autosize uses the effective limit, which is one line when maxLines is unset.
            textView.maxLines = effectiveMaxLines()
        }
        textView.ellipsize =
            if (ellipsize) TextUtils.TruncateAt.END else null
        attributes.getInt(android.R.attr.breakStrategy, -1)
            .let {
                if (it != -1) {
                    textView.breakStrategy = it
                }
            }
    }

    private fun applyAppearance() {
        setTextAppearance(
            attributes.getResourceIdAt(
                R.styleable.StripeHeader,
                R.styleable.StripeHeader_textAppearance,
                R.style.Stripe_UiComponents_TextAppearance_Header_Default
            )
        )
        attributes.getInt(android.R.attr.gravity, -1)
            .let {
                if (it != -1) {
                    textView.gravity = it
                }
            }
    }

    override fun applyTheme(theme: UiTheme) {
        this.theme = theme
        // The text color is reapplied on every theme call, overriding any color that a text
        // appearance set.
        textView.setTextColor(theme.requireColor(textColor))
    }

    // When ellipsizing, limits the line count to what fits in the available height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ellipsize) {
            val maxLines = effectiveMaxLines()
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            // Only a bounded spec gives a usable height. UNSPECIFIED maps to MAX_VALUE, which
            // skips the adjustment.
            val height = when (mode) {
                MeasureSpec.AT_MOST,
                MeasureSpec.EXACTLY -> {
                    val specHeight = MeasureSpec.getSize(heightMeasureSpec)
                    (specHeight - paddingTop - paddingBottom)
                }

                else -> Integer.MAX_VALUE
            }

            if (textView.lineHeight > 0 && height < Integer.MAX_VALUE) {
                // Example: AT_MOST 200 px with 10 px top and bottom padding gives 180. With a 40
                // px line height that allows 4 lines, which min() caps at a maxLines of 3.
                val allowedLines = height / textView.lineHeight
                // If not even one line fits, the previous maxLines is kept.
                if (allowedLines > 0) {
                    textView.maxLines = min(allowedLines, maxLines)
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * maxLines 5 returns 5. When unset, it returns 1 with autosize and unlimited otherwise.
     */
    private fun effectiveMaxLines(): Int {
        if (maxLines != Integer.MAX_VALUE) return maxLines
        if (autoSize) return 1
        return Integer.MAX_VALUE
    }

    fun setTypeface(@FontRes typefaceId: Int) {
        val typeface = ResourcesCompat.getFont(context, typefaceId)
        textView.typeface = typeface
    }

    fun setTextAppearance(@StyleRes textAppearance: Int) {
        // A text appearance can reset the text color. The stored theme, or failing that the
        // looked-up one, is reapplied afterwards. If neither exists, the appearance's color stays.
        TextViewCompat.setTextAppearance(textView, textAppearance)
        (theme ?: getEnvironment(this))
            ?.let { applyTheme(it) }
    }

    companion object
}
