package com.app.conditions

/** A check stage: passes its value on when the test holds, else runs the failure action and ends the run. */
typealias ConditionalHandler<T> = com.s.checks.CheckStage<T>
