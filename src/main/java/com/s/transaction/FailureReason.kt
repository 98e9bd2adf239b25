/*
 * The reasons StepChain.fail can record, with timeout as the only one.
 */
package com.s.transaction

enum class FailureReason { TIMEOUT }
