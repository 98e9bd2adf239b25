package com.s.tasks

/** Hands out tasks by delay; the same type as com.s.do_.JobSource. */
typealias JobSource = com.s.do_.JobSource
