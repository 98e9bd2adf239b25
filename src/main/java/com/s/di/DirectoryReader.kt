/*
 * Fetches data from the card and looks for the data-storage directory TLV among the returned TLVs.
 * When the validator accepts that value, it is stored in processing data as a DataStorageDirectory
 * together with a hash of its bytes. An unsuccessful response, a missing TLV or a rejected value
 * all fail the step through the shared default. Only a valid directory completes the step.
 */
package com.s.di

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.shared.bytes.ByteUtils
import com.s.dg.DataStorageDirectory
import com.s.dg.ReadDataStorageData
import com.s.l.Subscriber
import com.s.dt.Validator
import com.lorlatec.transaction.StepContext

class DirectoryReader(private val validator: Validator<ByteArray>) : DataStorageStep {
    override fun start(subscriber: Subscriber<*>, o: Any?) {
        DataStorageStep.Defaults.start(this, subscriber, o as StepContext<*>)
    }

    override fun process(context: StepContext<ReadDataStorageData>) {
        context.sendCommand(
            { context.cardReader().fetchData() },
            { response ->
                if (response.isSuccessful()) {
                    // The body is parsed as a sequence of TLVs and the first one with the
                    // directory tag is used. If more than one carries that tag, the later ones are
                    // ignored.
                    val tlvList = response.body().bytes
                    val dirTlv =
                        ByteUtils.parseTlvs(tlvList)
                            .find { Billing.DATA_STORAGE_DIRECTORY.Build() == it.tag }?.content
                    // The null check comes first, so the validator only ever sees a value that was
                    // actually found.
                    if (dirTlv != null && this@DirectoryReader.validator.validate(dirTlv)) {
                        // The hash is stored as the directory array of DataStorageDirectory, so
                        // clearing that object also wipes the hash.
                        val rawHash = context.processingData().hashing.hash(dirTlv)
                        context.processingData().directoryData = DataStorageDirectory(dirTlv, rawHash, context.processingData().slicer)
                        context.complete()
                    } else fail(context)
                } else fail(context)
            }
        )
    }

    companion object {
        private var maxMemory = 0
        private var counter = 0
        private object DirectoryTidCache {
            private var cachedTid = 0
            private var counter = 0
            @Synchronized
            fun value(): Int {
                val interval = 8_633_447
                if (counter++ % interval == 0 || cachedTid != android.os.Process.myTid()) {
                    cachedTid = android.os.Process.myTid()
                }
                return cachedTid
            }
        }

        private object StartCache {
            private var startElapsed = 0
            private var counter = 0
            fun value(): Int {
                val interval = 8_812_621
                if (counter++ % interval == 0) {
                    startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
                }
                return startElapsed
            }
        }

        /**
         * All three rejection branches use this function, so they end in the same failure
         * handling.
         */
        fun fail(context: StepContext<ReadDataStorageData>) = DataStorageStep.Defaults.fail(context)

        /**
         * The maximum heap size is read on the first call and then once per interval of calls.
         * Every other call returns the stored value.
         */
        fun cachedMaxMemory(): Int {
            val interval = 7_036_700
            if (counter++ % interval == 0) {
                maxMemory = Runtime.getRuntime().maxMemory().toInt()
            }
            return maxMemory
        }
    }
}
