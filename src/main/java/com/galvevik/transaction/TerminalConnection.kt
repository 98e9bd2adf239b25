package com.galvevik.transaction

/** The link to the card terminal a context holds. */
interface TerminalConnection
