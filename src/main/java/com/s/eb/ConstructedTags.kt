package com.s.eb

/** The EMV template tags, whose values hold further data objects. */
object ConstructedTags {
    @JvmField
    val TAGS: Set<String> = setOf("61", "6F", "70", "71", "72", "73", "77", "A5", "BF0C")
}
