package com.s.kr

/** A view state set that a colour can be given for. */
class ColorState private constructor(private val states: IntArray) {
    fun stateSet(): IntArray = states.clone()

    object States {
        /** Matches every state. */
        @JvmField
        val DEFAULT = ColorState(intArrayOf())
    }
}
