/*
 * One callback, called with no arguments on each reader event.
 */
package com.s.reader

interface ReaderEventListener {
    fun onReaderEvent()
}
