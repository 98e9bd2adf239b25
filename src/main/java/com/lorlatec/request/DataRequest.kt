package com.lorlatec.request

/** One data object a DOL asks for: its entry (tag and length) and the value given for it. */
class DataRequest(val entry: Entry) {
    var value: ByteArray? = null

    class Entry(val tag: String, val length: Int) {
        /** Set once the value was given; a resolved request is not filled again. */
        var resolved = false
    }
}
