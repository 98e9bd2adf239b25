/*
 * Runs offline data authentication as a chain of handlers over one OfflineAuthStep taken from the
 * step data. The checks are a first dispatched check, a validity check, joining static and tagged
 * data into a shared DataBuffer, signature verification over that buffer, then consistency, date
 * and completeness checks. Each check's failure branch calls onCheckFailed, which resets the
 * reader slots and fails the context. The final handler stores step.outcome() as the step data's
 * cardData and completes the context. Three top-level functions below cache thread or process ids
 * behind call counters.
 */
package com.app.offline

import com.app.conditions.ConditionalHandler
import com.app.offlinedata.AuthReport
import com.app.offlinedata.DataBuffer
import com.s.ch.OfflineDataAuthenticationData
import com.app.pipeline.Handler
import com.app.pipeline.PipelineBuilder
import com.s.l.Subscriber
import com.app.steps.DispatchKeys
import com.s.transaction.Step
import com.app.steps.StepContext
import com.s.cd.OfflineAuthStep
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

class OfflineCheckStep : Step<Any?> {

    /**
     * Builds the whole pipeline on each call and runs it at once on the step from stepData; the
     * context is completed or failed from inside the handlers, never directly by this method.
     */
    override fun execute(context: StepContext) {
        // The cast assumes stepData is OfflineDataAuthenticationData and that iccAuthStepLazy yields
        // an OfflineAuthStep. Anything else throws ClassCastException before any stage runs.
        val offlineAuthStep = (context.stepData() as OfflineDataAuthenticationData).iccAuthStepLazy.value as OfflineAuthStep

        // Resets the reader slots and fails the step; run whenever one of the checks below fails.
        val onCheckFailed: (OfflineAuthStep) -> Unit = {
            val readerSlots = context.processingData().Stripe()
            val logArgs = arrayOf<Any?>(readerSlots)
            readerSlots.reset()
            context.fail()
        }
        // Created once per call and captured by two stages: the assembly stage writes bytes into
        // it and the verify stage reads them, so the verify stage must stay registered after the
        // assembly stage.
        val buffer = DataBuffer()

        // Stages are registered through begin and then add; the chain started here continues
        // through stages.add below and ends with create and run.
        val stages = PipelineBuilder<OfflineAuthStep>()
                .begin(ConditionalHandler(
                        { step: OfflineAuthStep ->
                            val reportArgs = arrayOf<Any?>(step)
                            // Three keys are drawn from DispatchKeys.source here and a fourth
                            // inside the argument list, so each dispatch takes four values from
                            // the source in sequence.
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            // The predicate's answer is the dispatch result cast to Boolean; a
                            // result of any other type throws ClassCastException inside this first
                            // stage.
                            OfflineAuthStep.dispatch(490269927, secondKey, DispatchKeys.source.next(), -490269926, reportArgs, thirdKey, firstKey) as Boolean
                        },
                        { step: OfflineAuthStep ->
                            val sourceArgs = arrayOf<Any?>(step.source)
                            val logArgs = arrayOf<Any?>(step.reference)
                        },
                        { step: OfflineAuthStep ->
                            val sourceArgs = arrayOf<Any?>(step.source)
                            val logArgs = arrayOf<Any?>(step.reference)
                            // Of the first check's two branches, only this one calls
                            // onCheckFailed; the other just reads source and reference.
                            onCheckFailed(step)
                        }))
                .add(object : Handler<OfflineAuthStep> {
                    override fun handle(subscriber: Subscriber<OfflineAuthStep>, value: OfflineAuthStep) {
                        val logArgs = arrayOf<Any?>(value.source, value.reference, value.describe())
                        // Passes the same step on unchanged after reading its source, reference
                        // and description.
                        subscriber.onNext(value)
                    }
                })
                .add(ConditionalHandler(
                        { step: OfflineAuthStep -> step.isValid() },
                        { step: OfflineAuthStep ->
                            val logArgs = arrayOfNulls<Any>(3)
                            val thirdArgs = arrayOfNulls<Any>(1)
                            val secondArgs = arrayOf<Any?>(step)
                            val firstArgs = arrayOf<Any?>(step)
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            // recoveredData, expectedData and validity each come from a separate
                            // dispatch for an AuthReport, each with four fresh keys, rather than
                            // from one shared report.
                            val recoveredData = (OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, firstArgs, thirdKey, firstKey) as AuthReport).recoveredData
                            thirdArgs[0] = step
                            val fourthKey = DispatchKeys.source.next()
                            val fifthKey = DispatchKeys.source.next()
                            val sixthKey = DispatchKeys.source.next()
                            val expectedData = (OfflineAuthStep.dispatch(-1614969105, fifthKey, DispatchKeys.source.next(), 1614969105, secondArgs, sixthKey, fourthKey) as AuthReport).expectedData
                            logArgs[0] = recoveredData
                            logArgs[1] = expectedData
                            val seventhKey = DispatchKeys.source.next()
                            val eighthKey = DispatchKeys.source.next()
                            val ninthKey = DispatchKeys.source.next()
                            logArgs[2] = (OfflineAuthStep.dispatch(-1614969105, eighthKey, DispatchKeys.source.next(), 1614969105, thirdArgs, ninthKey, seventhKey) as AuthReport).validity
                        },
                        onCheckFailed))

        // Captured once, so each run of the next handler builds a fresh AuthenticationInput from
        // the same processing data.
        val data: ProcessingData = context.processingData()

        stages.add(object : Handler<OfflineAuthStep> {
                    override fun handle(subscriber: Subscriber<OfflineAuthStep>, value: OfflineAuthStep) {
                        val input = AuthenticationInput(data)
                        // Input with static data and a tag list but no tagged data cannot be authenticated.
                        if (input.staticData().isNotEmpty() && input.tagList != null && input.taggedData() == null) {
                            val logArgs = arrayOf<Any?>(input.tagList)
                            // This returns without calling subscriber.onNext, so later stages do
                            // not receive the value, and the buffer keeps whatever it held before.
                            onCheckFailed(value)
                            return
                        }
                        // Example of the check above: empty static data with a tag list set and
                        // null tagged data passes, and the buffer below ends up empty; non-empty
                        // static data with a tag list and no tagged data takes the failure path.
                        val staticData = input.staticData()
                        val taggedData = input.taggedData()
                        // Static data always comes first: 3 static bytes and 2 tagged bytes give a
                        // 5-byte buffer with the tagged bytes at offsets 3 and 4; null tagged data
                        // leaves the static bytes alone.
                        buffer.bytes = staticData + (taggedData ?: ByteArray(0))
                        val tagListArgs = arrayOf<Any?>(input.tagList)
                        val taggedArgs = arrayOf<Any?>(input.taggedData())
                        val staticArgs = arrayOf<Any?>(input.staticData())
                        val bufferArgs = arrayOf<Any?>(buffer.bytes)
                        // onNext comes after the buffer write, so any stage reached from it reads
                        // this run's bytes.
                        subscriber.onNext(value)
                    }
                })
                .add(object : Handler<OfflineAuthStep> {
                    override fun handle(subscriber: Subscriber<OfflineAuthStep>, value: OfflineAuthStep) {
                        val logArgs = arrayOfNulls<Any>(3)
                        val reportArgs = arrayOf<Any?>(value)
                        val firstKey = DispatchKeys.source.next()
                        val secondKey = DispatchKeys.source.next()
                        val thirdKey = DispatchKeys.source.next()
                        // Reads the report's status along with the step's state and summary, then
                        // passes the step on unchanged.
                        logArgs[0] = (OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).status
                        logArgs[1] = value.state
                        logArgs[2] = value.summary()
                        subscriber.onNext(value)
                    }
                })
                .add(ConditionalHandler(
                        { step: OfflineAuthStep ->
                            val verified = step.verify(buffer.bytes)
                            (step.formatArgs() as Array<Any?>).copyOf(9)
                            val logArgs = arrayOf<Any?>(step.signature)
                            val bufferArgs = arrayOf<Any?>(buffer.bytes)
                            // This is the result of step.verify over buffer.bytes and the
                            // predicate's answer; the lines between the verify call and here leave
                            // it unchanged.
                            verified
                        },
                        { step: OfflineAuthStep ->
                            val detailArgs = arrayOf<Any?>(step.details())
                            val reportArgs = arrayOf<Any?>(step)
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            val logArgs = arrayOf<Any?>((OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).verification)
                        },
                        { step: OfflineAuthStep ->
                            val detailArgs = arrayOf<Any?>(step.details())
                            val reportArgs = arrayOf<Any?>(step)
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            val logArgs = arrayOf<Any?>((OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).verification)
                            // In this branch the report's verification info is read first, then
                            // onCheckFailed resets the reader slots and fails the context.
                            onCheckFailed(step)
                        }))
                .add(ConditionalHandler(
                        { step: OfflineAuthStep -> step.isConsistent() },
                        { step: OfflineAuthStep ->
                            val reportArgs = arrayOf<Any?>(step)
                            // Both consistency branches read consistencyInfo and remark; they
                            // differ only in the failure branch's final onCheckFailed call.
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            val reportLogArgs = arrayOf<Any?>((OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).consistencyInfo)
                            val logArgs = arrayOf<Any?>(step.remark)
                        },
                        { step: OfflineAuthStep ->
                            val reportArgs = arrayOf<Any?>(step)
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            val reportLogArgs = arrayOf<Any?>((OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).consistencyInfo)
                            val logArgs = arrayOf<Any?>(step.remark)
                            onCheckFailed(step)
                        }))
                .add(ConditionalHandler(
                        { step: OfflineAuthStep -> step.isInDate() },
                        { step: OfflineAuthStep ->
                            val reportArgs = arrayOf<Any?>(step)
                            // The date and completeness checks follow the same pattern: the
                            // success branch reads one report field, and the failure branch reads
                            // it and then calls onCheckFailed.
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            val logArgs = arrayOf<Any?>((OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).dateInfo)
                        },
                        { step: OfflineAuthStep ->
                            val reportArgs = arrayOf<Any?>(step)
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            val logArgs = arrayOf<Any?>((OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).dateInfo)
                            onCheckFailed(step)
                        }))
                .add(ConditionalHandler(
                        { step: OfflineAuthStep -> step.isComplete() },
                        { step: OfflineAuthStep ->
                            val reportArgs = arrayOf<Any?>(step)
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            val logArgs = arrayOf<Any?>((OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).completenessInfo)
                        },
                        { step: OfflineAuthStep ->
                            val reportArgs = arrayOf<Any?>(step)
                            val firstKey = DispatchKeys.source.next()
                            val secondKey = DispatchKeys.source.next()
                            val thirdKey = DispatchKeys.source.next()
                            val logArgs = arrayOf<Any?>((OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).completenessInfo)
                            onCheckFailed(step)
                        }))
                .onFinish { step: OfflineAuthStep ->
                    val logArgs = arrayOfNulls<Any>(2)
                    // cardData is set from step.outcome() before context.complete(), so the step
                    // data already holds the outcome when completion is signalled.
                    val reportArgs = arrayOf<Any?>(step)
                    (context.stepData() as OfflineDataAuthenticationData).cardData = step.outcome()
                    val firstKey = DispatchKeys.source.next()
                    val secondKey = DispatchKeys.source.next()
                    val thirdKey = DispatchKeys.source.next()
                    logArgs[0] = (OfflineAuthStep.dispatch(-1614969105, secondKey, DispatchKeys.source.next(), 1614969105, reportArgs, thirdKey, firstKey) as AuthReport).status
                    logArgs[1] = (context.stepData() as OfflineDataAuthenticationData).cardData
                    // This is the file's only context.complete() call; the shown failure branches
                    // end through context.fail() in onCheckFailed instead.
                    context.complete()
                }
                .create()
                .run(offlineAuthStep)
    }
}

/**
 * Counts cachedThreadId calls; a count divisible by 9282545, zero included, forces a refresh.
 */
var threadIdCalls = 0
/**
 * Last id read by cachedThreadId; the first call always refreshes because its count is 0, so this
 * initial 0 is never returned.
 */
var lastThreadId = 0

// Returns the thread id, refreshing it only once every 9282545 calls.
@Synchronized
fun cachedThreadId(): Int {
    // Example: calls 0, 9282545 and 18565090 refresh, and call 1 on the same thread returns the
    // cached id; a call from another thread refreshes whatever the count, because the stored id no
    // longer matches myTid(). @Synchronized makes the counter and cache update together for this
    // function.
    val calls = threadIdCalls
    val remainder = calls % 9282545
    // The counter is an Int, so after Int.MAX_VALUE it wraps negative; % then gives zero or a
    // negative remainder, and only zero refreshes.
    threadIdCalls = calls + 1
    if (remainder != 0 && lastThreadId == android.os.Process.myTid()) {
        return lastThreadId
    }
    lastThreadId = android.os.Process.myTid()
    return lastThreadId
}

var processIdCalls = 0
var lastProcessId = 0

// Returns the process id, refreshing it only once every 6702555 calls.
fun cachedProcessId(): Int {
    // Call 0 refreshes, so the initial 0 is never returned; calls 1 to 6702554 return the stored
    // pid, and call 6702555 refreshes again.
    val calls = processIdCalls
    val remainder = calls % 6702555
    processIdCalls = calls + 1
    if (remainder != 0) {
        return lastProcessId
    }
    lastProcessId = android.os.Process.myPid()
    return lastProcessId
}

/**
 * Kept apart from cachedProcessId's counter and cache, so the two functions refresh on their own
 * schedules.
 */
var rareProcessIdCalls = 0
var rareLastProcessId = 0

// Returns the process id, refreshing it only once every 8030439 calls.
fun rarelyRefreshedProcessId(): Int {
    // Call 0 refreshes; calls 1 to 8030438 return rareLastProcessId unchanged, then call 8030439
    // reads myPid() again.
    val calls = rareProcessIdCalls
    val remainder = calls % 8030439
    rareProcessIdCalls = calls + 1
    if (remainder != 0) {
        return rareLastProcessId
    }
    rareLastProcessId = android.os.Process.myPid()
    return rareLastProcessId
}
