package com.s.ko

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The place of the option list in the options screen. */
class SelectionList(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
