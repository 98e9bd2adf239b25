package com.s.reader

/** The reader's events, passed to the listeners added until they are released. */
class ReaderEvents {
    private val listeners = mutableListOf<ReaderEventListener>()

    fun addListener(listener: ReaderEventListener) {
        synchronized(listeners) { listeners += listener }
    }

    fun release() {
        synchronized(listeners) { listeners.clear() }
    }

    /** Called by the reader when something happens at it. */
    fun onReaderEvent() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onReaderEvent() }
    }
}
