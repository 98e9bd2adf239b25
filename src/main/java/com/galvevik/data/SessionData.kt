package com.galvevik.data

/** Used only as a type by the transaction context. */
interface SessionData
