package com.s.kr

import android.view.View
import com.stripe.cots.R

/** The theme set on the view or the nearest ancestor that has one (view tag ui_theme), or null. */
internal fun getEnvironment(view: View): UiTheme? {
    var current: Any? = view
    while (current is View) {
        (current.getTag(R.id.ui_theme) as? UiTheme)?.let { return it }
        current = current.parent
    }
    return null
}
