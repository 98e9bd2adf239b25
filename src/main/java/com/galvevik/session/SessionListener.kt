package com.galvevik.session

/** Listener a context attaches to a forked chain. */
interface SessionListener
