/*
 * Checks the KeyRecoveryData held in the AuthenticationState's verification by running it through
 * a pipeline of checks. The stages run in this order: the certificate is non-empty and as long as
 * the modulus, a pass-through cast, card key verification, key value validity, remainder match,
 * certificate hash, and signed data hash. A failing check runs footerRecord, which marks the
 * session results failed and fails the context. On completion, block8 is copied to the session and
 * accountsBlock to the state before the context proceeds. The companion object keeps a cached
 * thread id in shared mutable static fields.
 */
package com.s.keyrecovery

import android.os.Process
import com.s.authentication.AuthenticationState
import com.s.authentication.Certificate
import com.s.checks.CheckStage
import com.s.pipeline.PipelineBuilder
import com.s.pipeline.Stage
import com.s.l.Subscriber
import com.s.transaction.Step
import com.s.transaction.TransactionContext
import java.util.Arrays

class KeyRecoveryStep : Step<Any?> {
    override fun execute(context: TransactionContext<Any?>) {
        context.let { data ->

            val recovery = (data.state() as AuthenticationState).verification

            // Marks the failure on the session and fails the step
            val footerRecord: (KeyRecoveryData) -> Unit = {
                data.session().results().markFailed()
                data.fail()
            }

            // The pipeline is fed a single element, the recovery data passed to begin.
            PipelineBuilder<KeyRecoveryData>()
                .then(
                    CheckStage<KeyRecoveryData>(
                        {
                            it.certificate.run {
                                // RSA recovery needs the certificate to be exactly as long as the
                                // modulus; for example, a 128-byte modulus needs a 128-byte
                                // certificate.
                                isNotEmpty() && (size == it.modulus.size)
                            }
                        },
                        {},
                        { footerRecord(it) }
                    )
                ).then(
                    object : Stage {
                        override fun apply(subscriber: Subscriber<Any?>, o: Any?) {
                            // The element is forwarded unchanged; a value of any other type throws
                            // ClassCastException here.
                            subscriber.onNext(o as KeyRecoveryData)
                        }
                    }
                ).then(
                    CheckStage<KeyRecoveryData>(
                        {
                            // The first call to recoveredCertificate runs the RSA recovery, and
                            // later stages reuse that result.
                            it.cardKeys.verify(it.recoveredCertificate() as Certificate)
                        },
                        {},
                        footerRecord
                    )
                ).then(
                    CheckStage<KeyRecoveryData>(
                        {
                            it.recoveredCertificate().key.run {
                                validValues.contains(value)
                            }
                        },
                        {},
                        { footerRecord(it) }
                    )
                ).then(
                    CheckStage<KeyRecoveryData>(
                        { keyData ->
                            keyData.recoveredKey().let {
                                // The remainder from the card key must match the remainder field
                                // byte for byte; two empty arrays also count as equal.
                                Arrays.equals(it.remainder, keyData.remainder)
                            }
                        },
                        {},
                        { footerRecord(it) }
                    )
                ).then(
                    CheckStage<KeyRecoveryData>(
                        {
                            // The computed hash must match the hash carried inside the recovered
                            // certificate.
                            it.certificateHash.contentEquals(it.recoveredCertificate().hash)
                        },
                        {},
                        { footerRecord(it) }
                    )
                ).then(
                    CheckStage<KeyRecoveryData>(
                        {
                            it.signedDataLazy.contentEquals(it.recoveredCertificate().key.hash)
                        },
                        {},
                        { footerRecord(it) }
                    )
                ).onComplete { keyData ->
                    data.session().block8 = keyData.recoveredCertificate().key.block8

                    (data.state() as AuthenticationState).accountsBlock = keyData.recoveredKey().accountsBlock

                    // proceed is called only after block8 and accountsBlock have been stored.
                    data.proceed()
                }.asSubscriber().begin(recovery)
        }
    }

    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var threadId = 0

        // Returns the cached thread id, refreshing it every 6023200 calls
        @JvmStatic
        inline fun result() = when (callCount++ % 6023200) {
            0 -> Process.myTid().also { threadId = it }
            else -> if (threadId == Process.myTid()) threadId else Process.myTid().also { threadId = it }
        }
    }
}
