package com.s.kr

/** A view state set that a colour can be given for. */
class ColorState private constructor(private val states: IntArray) {
    fun stateSet(): IntArray = states.clone()

    object States {
        /** Matches every state. */
        @JvmField
        val DEFAULT = ColorState(intArrayOf())

        @JvmField
        val PRESSED = ColorState(intArrayOf(android.R.attr.state_pressed))

        @JvmField
        val ENABLED = ColorState(intArrayOf(android.R.attr.state_enabled))

        @JvmField
        val DISABLED = ColorState(intArrayOf(-android.R.attr.state_enabled))
    }
}
