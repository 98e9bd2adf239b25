/*
 * Styles a secondary button on top of the ButtonView base. The constructor inflates the button and
 * reads a background color role, which defaults to SecondaryButtonBackground, along with an
 * optional text appearance. applyTheme later turns these roles into text, tint and stroke colors.
 */
package com.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.widget.TextViewCompat
import com.s.kr.ColorState
import com.s.kr.ThemeColor as ColorRole
import com.s.kr.UiTheme as ViewTheme
import com.s.ku.SecondaryButton
import com.stripe.cots.R

class SecondaryButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ButtonView(context, attrs) {
  private val secondaryButton = SecondaryButton.inflate(
    LayoutInflater.from(context),
    this
  )
  private val button = secondaryButton.button
  private val buttonBackground = attributes.getThemeColorAt(
    R.styleable.StripeSecondaryButton,
    R.styleable.StripeSecondaryButton_backgroundThemeColor,
    ColorRole.SecondaryButtonBackground
  )

  init {
    setUp()
    val textAppearance = attributes.getResourceIdAt(
      R.styleable.StripeSecondaryButton,
      R.styleable.StripeSecondaryButton_textAppearance,
      0
    )
    // Zero means the attribute was not set, so the button keeps its default text appearance.
    if (textAppearance != 0) {
      TextViewCompat.setTextAppearance(this.materialButton(), textAppearance)
    }
  }

  override fun buttonView(): Button {
    return materialButton()
  }

  fun materialButton() = button

  override fun applyTheme(theme: ViewTheme) {
    // Both states use LightestBase; only the disabled state gets the 0.3f entry from the second
    // map.
    theme.createColorStateList(
      mapOf(
        ColorState.States.ENABLED to ColorRole.LightestBase,
        ColorState.States.DISABLED to ColorRole.LightestBase
      ),
      mapOf(ColorState.States.DISABLED to 0.3f)
    )?.let { materialButton().setTextColor(it) }
    // The same color list feeds both the fill tint and the stroke, so the outline matches the
    // background.
    theme.createColorStateList(
      mapOf(ColorState.States.DEFAULT to this.buttonBackground),
    )?.let { stateColor ->
      materialButton().backgroundTintList = stateColor
      materialButton().strokeColor = stateColor
    }
  }
}
