package com.sdk.text

import android.content.Context
import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes
import com.s.common.drawableToIcon

/** Icons from drawable resources. */
object IconLoader {
    /** The drawable drawn at its intrinsic size into a bitmap icon, or null when it can't be loaded. */
    fun loadIcon(context: Context, @DrawableRes resId: Int): Icon? = context.drawableToIcon(resId)
}
