package com.app.check

/** A check stage: passes its value on when the test holds, else runs the failure action and ends the run. */
typealias Check<T> = com.s.checks.CheckStage<T>
