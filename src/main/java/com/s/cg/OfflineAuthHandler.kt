/*
 * Runs offline data authentication as one stage of a card transaction. The step stored in the
 * builder's auth state goes through a pipeline of checks in a fixed order: dispatcher check,
 * issuer key, signature verification, certificate, hash match, data code. Each check's failure
 * branch calls the shared onFailure, which marks the transaction results failed and fails the
 * builder. The two interceptors hand the step on unchanged. Once every check passes, the step's
 * outcome is written back to the auth state and the builder is completed.
 */
package com.s.cg

import com.s.cd.OfflineAuthStep
import com.app.check.Check
import com.app.data.AuthState
import com.s.ch.OfflineDataAuthenticationData
import com.s.transaction.RuleRunner
import com.app.engine.Stage
import com.app.engine.StripeReaderBuilder
import com.app.pipeline.Interceptor
import com.app.pipeline.Pipeline
import com.s.l.Subscriber
import java.util.Arrays

class OfflineAuthHandler : Stage {
    override fun run(builder: StripeReaderBuilder) {
        // Runs whenever one of the checks below does not hold.
        val onFailure: (OfflineAuthStep) -> Unit = {
            builder.transaction().results().markFailed()
            arrayOf<Any?>(builder.transaction().results())
            builder.fail()
        }
        // The pipeline is built and run in one expression, so each call to run creates a new
        // pipeline.
        Pipeline<OfflineAuthStep>()
            .then(Check(DispatchedCheck, { step: OfflineAuthStep ->
                arrayOf<Any?>(step.input)
                arrayOf<Any?>(step.mode)
            }, { step: OfflineAuthStep ->
                arrayOf<Any?>(step.input)
                arrayOf<Any?>(step.mode)
                onFailure(step)
            }))
            .then(object : Interceptor<OfflineAuthStep> {
                override fun intercept(chain: Subscriber<Any?>, step: OfflineAuthStep) {
                    arrayOf<Any?>(step.input)
                    arrayOf<Any?>(step.mode)
                    arrayOf<Any?>(step.summary())
                    // onNext passes the same step to the next stage of the pipeline.
                    chain.onNext(step)
                }
            })
            .then(Check(HasIssuerKey, ReadKeyParts, onFailure))
            .then(object : Interceptor<OfflineAuthStep> {
                override fun intercept(chain: Subscriber<Any?>, step: OfflineAuthStep) {
                    arrayOf<Any?>(authData(step).staticData)
                    arrayOf<Any?>(step.keyIndex)
                    arrayOf<Any?>(step.describeKey())
                    chain.onNext(step)
                }
            })
            .then(Check({ step: OfflineAuthStep ->
                val verified = step.verify(ByteArray(0))
                // Arrays.copyOf always yields exactly nine slots: extra records are dropped and
                // missing ones are filled with null.
                Arrays.copyOf(step.records() as Array<Any?>, 9)
                arrayOf<Any?>(step.recordCount)
                arrayOf<Any?>(step.verificationResult())
                // verify receives an empty byte array, and its result, computed before the reads
                // above, decides this check.
                verified
            }, { step: OfflineAuthStep ->
                arrayOf<Any?>(step.verificationResult())
                arrayOf<Any?>(authData(step).signature)
            }, { step: OfflineAuthStep ->
                arrayOf<Any?>(step.verificationResult())
                arrayOf<Any?>(authData(step).signature)
                onFailure(step)
            }))
            .then(Check(HasCertificate, { step: OfflineAuthStep ->
                arrayOf<Any?>(authData(step).certificate)
                arrayOf<Any?>(step.hash)
            }, { step: OfflineAuthStep ->
                arrayOf<Any?>(authData(step).certificate)
                arrayOf<Any?>(step.hash)
                onFailure(step)
            }))
            .then(Check(TerminalGetter, { step: OfflineAuthStep ->
                arrayOf<Any?>(authData(step).expectedHash)
            }, { step: OfflineAuthStep ->
                arrayOf<Any?>(authData(step).expectedHash)
                onFailure(step)
            }))
            .then(Check(HasDataCode, { step: OfflineAuthStep ->
                arrayOf<Any?>(authData(step).dataCode)
            }, { step: OfflineAuthStep ->
                arrayOf<Any?>(authData(step).dataCode)
                onFailure(step)
            }))
            .finish { step: OfflineAuthStep ->
                arrayOf<Any?>(authData(step).staticData)
                arrayOf<Any?>(step.outcome())
                (builder.authState() as AuthState).result = step.outcome()
                // The outcome is stored in the auth state before the builder is completed.
                builder.complete()
            }
            .build()
            .run((builder.authState() as AuthState).step.value as OfflineAuthStep)
    }

    /**
     * Asks the step's dispatcher for a Boolean and passes the step as its only argument; a
     * non-Boolean result makes the cast throw.
     */
    object DispatchedCheck : (OfflineAuthStep) -> Boolean {
        override fun invoke(step: OfflineAuthStep): Boolean {
            val token1 = RuleRunner.instance.nextInt()
            val token2 = RuleRunner.instance.nextInt()
            val token3 = RuleRunner.instance.nextInt()
            // RuleRunner is drawn four times per call, and the values are passed in the order
            // second, fourth, third, first.
            return OfflineAuthStep.dispatch(
                490269927, token2, RuleRunner.instance.nextInt(), -490269926,
                arrayOf<Any?>(step), token3, token1
            ) as Boolean
        }
    }

    /**
     * Last check before finish; it defers to the step's own data-code test.
     */
    object HasDataCode : (OfflineAuthStep) -> Boolean {
        override fun invoke(step: OfflineAuthStep): Boolean = step.hasDataCode()
    }

    /**
     * The success branch of the issuer-key check reads modulus, exponent and remainder, looking up
     * the authentication data once per field.
     */
    object ReadKeyParts : (OfflineAuthStep) -> Unit {
        override fun invoke(step: OfflineAuthStep) {
            val modulus = authData(step).modulus
            val exponent = authData(step).exponent
            arrayOf<Any?>(modulus, exponent, authData(step).remainder)
        }
    }

    object HasIssuerKey : (OfflineAuthStep) -> Boolean {
        override fun invoke(step: OfflineAuthStep): Boolean = step.hasIssuerKey()
    }

    object HasCertificate : (OfflineAuthStep) -> Boolean {
        override fun invoke(step: OfflineAuthStep): Boolean = step.hasCertificate()
    }
}

// Looks up the authentication data of a step through the step's dispatcher.
private fun authData(step: OfflineAuthStep): OfflineDataAuthenticationData {
    // Uses the same scheme as DispatchedCheck, with four RuleRunner draws per lookup, so every
    // authData call in run advances RuleRunner again.
    val token1 = RuleRunner.instance.nextInt()
    val token2 = RuleRunner.instance.nextInt()
    val token3 = RuleRunner.instance.nextInt()
    return OfflineAuthStep.dispatch(
        -1614969105, token2, RuleRunner.instance.nextInt(), 1614969105,
        arrayOf<Any?>(step), token3, token1
    ) as OfflineDataAuthenticationData
}
