package com.sdk.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes

/** Icons from drawable resources. */
object IconLoader {
    /** The drawable drawn at its intrinsic size into a bitmap icon, or null when it can't be loaded. */
    fun loadIcon(context: Context, @DrawableRes resId: Int): Icon? {
        val drawable = context.getDrawable(resId) ?: return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return Icon.createWithBitmap(bitmap)
    }
}
