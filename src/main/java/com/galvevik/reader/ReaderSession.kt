package com.galvevik.reader

/** Used only as a type by the transaction context. */
interface ReaderSession
