package com.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.widget.TextViewCompat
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
  private val buttonBackground = attributes().readColorRoleOrDefault(
    R.styleable.StripeSecondaryButton,
    R.styleable.StripeSecondaryButton_backgroundThemeColor,
    ColorRole.SecondaryButtonBackground
  )

  init {
    setUp()
    val textAppearance = readResourceId(
      attributes(),
      R.styleable.StripeSecondaryButton,
      R.styleable.StripeSecondaryButton_textAppearance
    )
    if (textAppearance != 0) {
      TextViewCompat.setTextAppearance(this.materialButton(), textAppearance)
    }
  }

  override fun buttonView(): Button {
    return materialButton()
  }

  fun materialButton() = button

  override fun applyTheme(theme: ViewTheme) {
    theme.createColorStateList(
      mapOf(
        ViewState.EnabledState.ENABLED to ColorRole.LightestBase,
        ViewState.DisabledState.DISABLED to ColorRole.LightestBase
      ),
      mapOf(ViewState.DisabledState.DISABLED to 0.3f)
    )?.let { materialButton().setTextColor(it) }
    theme.createColorStateList(
      mapOf(ViewState.DefaultState.DEFAULT to this.buttonBackground),
    )?.let { stateColor ->
      materialButton().backgroundTintList = stateColor
      materialButton().strokeColor = stateColor
    }
  }
}
