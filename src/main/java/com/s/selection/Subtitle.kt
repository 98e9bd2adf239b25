/*
 * A sealed subtitle type; its Text variant resolves a text resource for a context.
 */
package com.s.selection

import android.content.Context
import com.s.kn.TextResource

sealed class Subtitle {
    /** A subtitle given as text. */
    class Text(private val text: TextResource) : Subtitle() {
        fun resolve(context: Context): String = text.resolve(context)
    }
}
