/*
 * Inflates a circular progress indicator and applies its size, track thickness and track corner
 * radius from XML when each is positive. The indicator and track colors are observed theme colors:
 * changing either one re-runs applyTheme with the current theme. Any color that does not resolve
 * leaves the indicator's existing color in place.
 */
package com.s.kr

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.s.ku.ProgressIndicator
import com.stripe.cots.R

internal class ThemedProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ThemedView(context, attrs) {
    private val binding = ProgressIndicator
        .inflate(LayoutInflater.from(context), this, true)
    private val indicator: CircularProgressIndicator = binding.indicator
    /**
     * Assigning a different value makes applyTheme run again right away if a theme can be found.
     */
    var indicatorColor: ThemeColor by observe(ThemeColor.Primary)
    var trackColor: ThemeColor by observe(ThemeColor.Base3)

    override fun applyTheme(theme: UiTheme) {
        // A null result leaves the inflated track color in place.
        theme.resolveColor(trackColor)
            ?.let(indicator::setTrackColor)
        theme.resolveColor(indicatorColor)
            ?.let { indicator.setIndicatorColor(it) }
    }

    init {
        // Only positive results are applied. Zero or negative values keep the inflated indicator's
        // own size.
        attributes.getDimensionPixelSizeAt(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_progressIndicatorSize
        ).let { size ->
            if (size > 0) indicator.indicatorSize = size
        }

        // The same positive-only rule applies to track thickness.
        attributes.getDimensionPixelSizeAt(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_progressTrackThickness
        ).let { thickness ->
            if (thickness > 0) indicator.trackThickness = thickness
        }

        // The same positive-only rule applies to the track corner radius.
        attributes.getDimensionPixelSizeAt(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_progressTrackCornerRadius
        ).let { radius ->
            if (radius > 0) indicator.trackCornerRadius = radius
        }
    }
}
