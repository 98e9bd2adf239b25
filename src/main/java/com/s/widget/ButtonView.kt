package com.s.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** The SDK's button. */
class ButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
