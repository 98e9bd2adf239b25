/*
 * Small View and Context helpers: one turns a drawable resource into an Icon, one shows or hides a
 * button together with its click handler, and one asks for accessibility focus.
 */
@file:JvmName("ViewExtensions")

package com.s.common

import android.content.Context
import android.graphics.drawable.Icon
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.s.widget.ButtonView as ActionView

/**
 * Returns the icon representation for this drawable, or null if the drawable can't be loaded.
 */
fun Context.drawableToIcon(@DrawableRes resId: Int): Icon? {
    // A missing resource gives null instead of throwing; otherwise the drawable is drawn into a
    // bitmap at its intrinsic size.
    val drawable = ContextCompat.getDrawable(this, resId) ?: return null
    return drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
        .let { bitmap -> Icon.createWithBitmap(bitmap) }
}

fun ActionView.bindClick(show: Boolean, onClick: () -> Unit) {
    if (show) {
        visibility = View.VISIBLE
        setOnClickListener { onClick() }
    } else {
        // Hiding also removes the listener, so a gone button keeps no stale callback.
        visibility = View.GONE
        setOnClickListener(null)
    }
}

fun View.requestAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}
