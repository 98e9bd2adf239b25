/*
 * Runs one step of a transaction as a node in a tree of steps that share one context, scheduler,
 * listener and outcome dispatcher. A step starts by handing itself to its subscriber and can fork
 * child steps with their own data builders. When a step closes, it cancels its subscriber and
 * tells its parent, which then either closes too or is advanced with onNext. Background work goes
 * through execute, whose error handler turns failures into TRY_AGAIN or END_APPLICATION outcomes
 * through the delegated RuleRunner. Listener and context calls are forwarded unchanged, so a step
 * can be passed wherever either is expected.
 */
package com.galvevik.transaction

import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.galvevik.accessory.Accessories
import com.galvevik.codec.DecodeState
import com.galvevik.data.SessionData
import com.s.do_.JobHandle
import com.s.do_.JobSource
import com.s.ds.create
import com.galvevik.kernel.KernelException
import com.galvevik.reader.ReaderCapability
import com.galvevik.reader.ReaderInfo
import com.galvevik.reader.ReaderSession
import com.s.reflect.MethodCache
import com.galvevik.session.SessionListener
import com.galvevik.session.TransactionContext
import com.galvevik.session.TransactionListener
import com.s.l.Subscriber
import com.galvevik.worker.WorkerException
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.math.sign

class TransactionStep<Data> private constructor(
    internal val authDataBuilder: AuthDataBuilder<Data>,
    private val subscriber: Subscriber<in TransactionStep<Data>>,
    private val parent: TransactionStep<*>?,
    private val context: TransactionContext,
    private val scheduler: JobSource,
    private val listener: TransactionListener,
    private val delegate: RuleRunner
) : TransactionListener, TransactionContext, RuleRunner by delegate {

    /**
     * Wraps authDataBuilder.build with this step as its argument; data() reads the value and casts
     * it unchecked to Data.
     */
    private val dataLazy = create {
        authDataBuilder.build(this)
    }

    /**
     * A root step has no parent and gets a fresh OutcomeDispatcher; children reuse this dispatcher
     * through forkWith.
     */
    constructor(
        authDataBuilder: AuthDataBuilder<Data>,
        subscriber: Subscriber<in TransactionStep<Data>>,
        context: TransactionContext,
        scheduler: JobSource,
        listener: TransactionListener
    ) : this(authDataBuilder, subscriber, null, context, scheduler, listener, OutcomeDispatcher(context, listener))

    fun <T> forkWith(dataBuilder: AuthDataBuilder<T>, childSubscriber: Subscriber<in TransactionStep<T>>) {
        // The child shares context, scheduler, listener and delegate, takes this step as its
        // parent and starts at once, so its later close reaches onChildDone here.
        TransactionStep(dataBuilder, childSubscriber, this, context, scheduler, listener, delegate).start()
    }

    @Suppress("UNCHECKED_CAST")
    override fun fork(connect: ContextSubscriber<TransactionContext>) {
        // Both casts are unchecked, so a subscriber that expects another data type fails only when
        // it reads data().
        forkWith(DefaultDataBuilder() as AuthDataBuilder<Any?>, connect as Subscriber<in TransactionStep<Any?>>)
    }

    @Suppress("UNCHECKED_CAST")
    fun data(): Data = dataLazy.value as Data

    fun start() {
        // Nothing starts while the context reports isActive, the same condition under which send
        // drops outcomes.
        if (context.isActive()) return
        subscriber.begin(this)
    }

    fun close() {
        // Closing can cascade, because the parent's onChildDone may close the parent in turn, and
        // so on up to the root.
        subscriber.cancel()
        parent?.onChildDone()
    }

    fun onChildDone() {
        if (context.isActive()) return

        // A ready subscriber ends this step too; otherwise the subscriber is given this step
        // again, so it can continue now that the child has finished.
        if (subscriber.isReady()) {
            close()
        } else {
            subscriber.onNext(this)
        }
    }

    fun scheduleAfter(delay: Long, function: () -> Unit): JobHandle<Unit> {
        // The job's producer does nothing and function runs as its success callback, with no error
        // handler; the returned handle is that same job.
        val job = scheduler.getJob<Unit>(delay)
        job.execute({}, { function() }, null)
        return job
    }

    fun <R> execute(
        produce: () -> R,
        onSuccess: ((R) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // Runs produce on a zero-delay job; onSuccess may be null, and failures go to the handler
        // below rather than back to the caller.
        scheduler.getJob<R>(0L).execute(produce, onSuccess) { e: Throwable ->
            val details: Any? = if (e is KernelException) {
                // For a KernelException, one no-arg Throwable method whose name comes from
                // decodeString is invoked on e. A failed reflective call rethrows its cause, or
                // itself when it has none, out of the handler.
                try {
                    val name = arrayOfNulls<Any>(1)
                    decodeString(SystemClock.elapsedRealtime().sign + 42486, "", name)
                    Throwable::class.java.getMethod(name[0] as String).invoke(e)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            } else {
                val items = try {
                    val currentThreadTime = SystemClock.currentThreadTimeMillis()
                    val innerName = arrayOfNulls<Any>(1)
                    decodeString(
                        45192 - (if (currentThreadTime < -1L) -1 else if (currentThreadTime == -1L) 0 else 1),
                        "",
                        innerName
                    )
                    // A null result from the first method falls back to e itself, and the second
                    // method's array result is joined with newlines.
                    val inner = Throwable::class.java.getMethod(innerName[0] as String).invoke(e)
                    val target = inner ?: e
                    val itemsName = arrayOfNulls<Any>(1)
                    decodeString(51460 - TextUtils.lastIndexOf("", '0', 0), "", itemsName)
                    Throwable::class.java.getMethod(itemsName[0] as String).invoke(target) as Array<*>
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                items.joinToString("\n")
            }
            arrayOf<Any?>(details)
            // A failure that is not a WorkerException goes to the caller's onError when one is
            // given, and otherwise produces a REGULAR try-again outcome; a WorkerException never
            // reaches onError.
            if (e !is WorkerException) {
                if (onError == null) tryAgain(TryAgainOutcomeType.REGULAR) else onError(e)
            } else {
                val inner = try {
                    val name = arrayOfNulls<Any>(1)
                    decodeString(SystemClock.uptimeMillis().sign + 45190, "", name)
                    Throwable::class.java.getMethod(name[0] as String).invoke(e)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // No outcome is sent when the WorkerException's reflected value is a
                // CancellationException; anything else ends with FAILURE and the RuleRunner
                // defaults.
                if (inner !is CancellationException) {
                    endWithStatus(EndStatus.FAILURE)
                }
            }
        }
    }

    /**
     * Listener methods go to listener and context methods go to the wrapped context, so isActive
     * here matches the checks in start and onChildDone.
     */
    override fun showUi(request: UiRequest) = listener.showUi(request)
    override fun findPublicKey(rid: String, caIndex: String): TerminalCAPublicKey = listener.findPublicKey(rid, caIndex)
    override fun sendOutcome(outcome: TransactionOutcome) = listener.sendOutcome(outcome)
    override fun attachListener(connect: ContextSubscriber<TransactionContext>, sessionListener: SessionListener) =
        context.attachListener(connect, sessionListener)
    override fun finish() = context.finish()
    override fun bind(session: ReaderSession) = context.bind(session)
    override fun complete() = context.complete()
    override fun refresh(): Unit = context.refresh()
    override fun isTearingRecoverySupported(): Boolean = context.isTearingRecoverySupported()
    override fun isReadyFor(capability: ReaderCapability): Boolean = context.isReadyFor(capability)
    override fun isReady(): Boolean = context.isReady()
    override fun attachSessionData(data: SessionData) = context.attachSessionData(data)
    override fun detach() = context.detach()
    override fun clearBuffers() = context.clearBuffers()
    override fun reset() = context.reset()
    override fun cancel() = context.cancel()
    override fun accessories(): Accessories = context.accessories()
    override fun getTransactionData(): TransactionData? = context.getTransactionData()
    override fun readerInfo(): ReaderInfo = context.readerInfo()
    override fun getReaderTime(): Long = context.getReaderTime()
    override fun getProcessingData(): ProcessingData = context.getProcessingData()
    override fun sessionData(): SessionData = context.sessionData()
    override fun statusCode(): Int = context.statusCode()
    override fun isActive(): Boolean = context.isActive()
    override fun getListener(): SessionListener = context.getListener()
    override fun getExecutionTime(): Long = context.getExecutionTime()
    override fun getConfig(): ReaderConfiguration = context.getConfig()
    override fun terminalConnection(): TerminalConnection = context.terminalConnection()
    override fun getTlv(): Tlv? = context.getTlv()
}

/**
 * Being file-level and mutable, each decodeString call masks its values with whatever seed is
 * current at that moment.
 */
private var decodeSeed = -8477966940460963406L

// Resolves an encoded string through cached reflective helpers and stores the result in out[0].
private fun decodeString(key: Int, encoded: String, out: Array<Any?>) {
    // The output has exactly one char per input char. Both passes walk state.index, which only the
    // second cached helper can advance, so each loop ends only if that helper moves the index
    // forward.
    val chars = encoded.toCharArray()
    val state = DecodeState()
    state.key = key
    val length = chars.size
    val values = LongArray(length)
    state.index = 0
    while (state.index < chars.size) {
        val position = state.index
        val c = chars[state.index]
        val value = try {
            // The helper Method is looked up by id and, if absent, built by MethodCache.create; it
            // maps a char code and the state to a Long.
            var method: Any? = MethodCache.get(302090867)
            if (method == null) {
                method = MethodCache.create(
                    TextUtils.indexOf("", "", 0).toChar(),
                    19 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    56050 - SystemClock.uptimeMillis().sign,
                    180783628,
                    false,
                    "",
                    arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                )
            }
            (method as Method).invoke(null, c.code, state, state) as Long
        } catch (t: Throwable) {
            throw t.cause ?: t
        }
        // Each helper value is masked by XOR with decodeSeed combined with a fixed constant.
        values[position] = value xor (decodeSeed xor -0x75f66b1c4b7d0b2dL)
        try {
            var method: Any? = MethodCache.get(186457092)
            if (method == null) {
                method = MethodCache.create(
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    View.MeasureSpec.getSize(0) + 35,
                    Process.getElapsedCpuTime().sign + 61989,
                    333061243,
                    false,
                    "",
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }
            (method as Method).invoke(null, state, state)
        } catch (t: Throwable) {
            throw t.cause ?: t
        }
    }
    val result = CharArray(length)
    state.index = 0
    while (state.index < chars.size) {
        // Only the low 16 bits of each masked Long survive toInt and toChar.
        result[state.index] = values[state.index].toInt().toChar()
        try {
            // Uses the same helper id as the first pass to step state.index.
            var method: Any? = MethodCache.get(186457092)
            if (method == null) {
                val pointLength = PointF.length(0.0f, 0.0f)
                method = MethodCache.create(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 35,
                    61990 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                    333061243,
                    false,
                    "",
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }
            (method as Method).invoke(null, state, state)
        } catch (t: Throwable) {
            throw t.cause ?: t
        }
    }
    // The decoded text reaches the caller only through out[0], which execute reads as a method
    // name.
    out[0] = String(result)
}
