/*
 * The pipeline's hash stage, which passes only when the step's hash matches.
 */
package com.s.cg

import com.s.cd.OfflineAuthStep

internal object TerminalGetter : (OfflineAuthStep) -> Boolean {
    override fun invoke(step: OfflineAuthStep): Boolean {
        return step.hashMatches()
    }
}
