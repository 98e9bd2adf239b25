/*
 * Selectable entries for the option list, each exposing a display label.
 */
package com.s.ko

import com.s.kn.TextResource

sealed interface OptionItem {
    val label: TextResource

    data class Application(override val label: TextResource, val index: Int) : OptionItem
}
