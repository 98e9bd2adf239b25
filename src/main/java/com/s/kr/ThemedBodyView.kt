/*
 * A framed text body whose XML attributes (gravity, pixel text size, autosize, max lines,
 * ellipsizing, medium font, break strategy) are read once in init. Text passed to setText is
 * stored and shown. If it is spanned, every annotation whose value is "link" becomes a clickable
 * span that reports its position among the link annotations to the current link click listener.
 * applyTheme resolves the text and hint colors, captures the secondary color and rebuilds the
 * text, so links are tinted only once a theme has been applied.
 */
package com.s.kr

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.s.ku.BodyText
import com.stripe.cots.R

internal class ThemedBodyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ThemedView(context, attrs) {
    private val binding = BodyText.inflate(LayoutInflater.from(context), this)
    private val textView = binding.body
    /**
     * The default listener ignores clicks. LinkSpan reads this field at click time, so a listener
     * set later also serves spans that already exist.
     */
    private var linkClickListener: LinkClickListener = LinkClickListener { _, _ -> }
    /**
     * Stays null until applyTheme runs; while it is null, linkify adds no tint span.
     */
    private var secondaryColor: Int? = null
    private var hintText: CharSequence? = null
    /**
     * Holds the unprocessed text so applyTheme can run the link pass again with the new secondary
     * color.
     */
    private var text: CharSequence? = null
    var textColor by themedColor(R.styleable.StripeBodyView, R.styleable.StripeBodyView_textThemeColor, ThemeColor.Base7)
    var hintColor by themedColor(R.styleable.StripeBodyView, R.styleable.StripeBodyView_hintThemeColor, ThemeColor.Base6)

    init {
        setText(attributes.getText(android.R.attr.text))
        setHint(attributes.getText(android.R.attr.hint))
        attributes.getInt(android.R.attr.gravity, -1)
            .let {
                if (it != -1) {
                    textView.gravity = it
                }
            }
        attributes.getDimensionPixelSize(android.R.attr.textSize, -1)
            .let {
                if (it != -1) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                }
            }
        if (attributes.getBoolean(R.attr.autoSize, false)) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // With no maxLines attribute, autosize forces a single line. When the attribute is
            // present, the next block assigns the same value again.
            textView.maxLines = attributes.getInt(R.attr.maxLines, 1)
        }
        attributes.getInt(R.attr.maxLines, -1)
            .let {
                if (it != -1) {
                    textView.maxLines = it
                }
            }
        // Always assigned, so ellipsizing is cleared when the attribute is absent or false.
        textView.ellipsize =
            if (attributes.getBoolean(R.attr.ellipsize, false)) TextUtils.TruncateAt.END else null
        if (attributes.getBoolean(R.attr.useMediumFont, false)) {
            textView.typeface = resources.getFont(R.font.inter_medium)
        }
        attributes.getInt(android.R.attr.breakStrategy, -1)
            .let {
                if (it != -1) {
                    textView.breakStrategy = it
                }
            }
    }

    fun setText(text: CharSequence?) {
        this.text = text
        setTextInternal(text)
    }

    fun setHint(text: CharSequence?) {
        this.hintText = text
        setHintInternal(text)
    }

    private fun setTextInternal(text: CharSequence?) {
        when (text) {
            is SpannableString -> {
                // A SpannableString is mutable, so the link spans are added to the caller's own
                // object.
                textView.text = linkify(text)
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            is SpannedString -> {
                // A SpannedString is immutable, so the spans go onto a mutable copy and the
                // caller's object is left unchanged.
                textView.text = linkify(SpannableString(text))
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            else -> {
                textView.text = text
                // Clears link handling that earlier spanned text may have installed.
                textView.movementMethod = null
            }
        }

        // Requests a new layout because the new text can change the view's measured size.
        textView.requestLayout()
    }

    private fun setHintInternal(text: CharSequence?) {
        textView.hint = text
    }

    // Makes each annotation whose value is "link" clickable, tinted with the secondary color when known.
    private fun linkify(spannable: SpannableString): SpannableString {
        // Spans are read from this snapshot while new ones are written to the original, so spans
        // added inside the loop never appear in the iteration.
        val copy = SpannedString.valueOf(spannable)
        // The index counts only link annotations. For annotations [bold, link, link], the two
        // links get indices 0 and 1.
        copy.getSpans(0, copy.length, Annotation::class.java)
            ?.toList()
            .orEmpty()
            .filter { it.value == "link" }
            .forEachIndexed { index, annotation ->
                spannable.setSpan(
                    LinkSpan(index, annotation.value),
                    copy.getSpanStart(annotation),
                    copy.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Tinting is skipped when no theme has supplied the secondary color yet.
                secondaryColor?.let { color ->
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        copy.getSpanStart(annotation),
                        copy.getSpanEnd(annotation), 0
                    )
                }
            }
        return spannable
    }

    fun setLinkClickListener(listener: LinkClickListener) {
        linkClickListener = listener
    }

    /**
     * An inner class, so each click reaches the listener currently held by the enclosing view.
     */
    private inner class LinkSpan(
        private val index: Int,
        private val linkType: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            linkClickListener.onLinkClicked(index, linkType)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Overriding without calling super skips ClickableSpan's default link color and
            // underline, so a link's color comes only from the ForegroundColorSpan.
            ds.isUnderlineText = false
        }
    }

    override fun applyTheme(theme: UiTheme) {
        theme.resolveColor(textColor)?.let(textView::setTextColor)
        theme.resolveColor(hintColor)?.let(textView::setHintTextColor)
        // Resolved before the text is rebuilt, so linkify sees the new tint.
        secondaryColor = theme.resolveColor(ThemeColor.Secondary)
        setTextInternal(text)
    }

    /**
     * The index is the link's position among link annotations, and linkType is the annotation
     * value.
     */
    fun interface LinkClickListener {
        fun onLinkClicked(index: Int, linkType: String)
    }

    companion object
}
