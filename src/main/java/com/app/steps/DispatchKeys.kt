package com.app.steps

/** The keys the numbered dispatch calls draw: a plain count, since the table they index is hidden. */
object DispatchKeys {
    @JvmField
    val source: Iterator<Int> = generateSequence(0) { it + 1 }.iterator()
}
