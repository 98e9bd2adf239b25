/*
 * Reads the content of each allowed data container from the card. It walks the records of the
 * directory held in processing data and keeps only those whose header matches a supported
 * container id. For each match it issues one read-record command, using the record's type byte as
 * the record number and the configured container SFI. Each successful response is stored as
 * ContainerContent keyed by the record header. The loop runs asynchronously, completes the step
 * when it finishes, and hands failures to the shared failure default.
 */
package com.s.di

import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent
import com.s.dg.ReadDataStorageData
import com.lorlatec.errors.DataStorageException
import com.s.l.Subscriber
import com.lorlatec.transaction.StepContext
import com.s.ds.unsignedByte
import com.s.ds.Codec

class ContainerReader : DataStorageStep {
    override fun start(subscriber: Subscriber<*>, o: Any?) {
        DataStorageStep.Defaults.start(this, subscriber, o as StepContext<*>)
    }

    override fun process(context: StepContext<ReadDataStorageData>) {
        val fileCount = context.processingData().directory().getRecords().size
        // An empty directory needs no card commands, so the step completes at once.
        if (fileCount == 0) return context.complete()
        val containerSFI = context.processingData().settings().containerSfi
        context.runAsync({
            context.processingData().directory().getRecords().forEach {
                // Headers are compared by content with contentEquals, not by array identity, so
                // equal bytes in different arrays match.
                val isAllowed = context.stepData().supportedContainerIds!!.containers.any { container ->
                    it.getHeader().contentEquals(container.bytes)
                }
                if (isAllowed) {
                    // Reference control parameter: SFI in the upper five bits, 4 selects the record by number
                    val response = context.cardReader().readRecord(it.getType().unsignedByte(), (containerSFI shl 3) + 4 )
                    if (!response.isSuccessful()) {
                        // Throwing ends the forEach at this record, so containers after it are not
                        // read.
                        throw DataStorageException("Failed to retrieve Data container ContainerId:${Codec.bytesToHex(it.getHeader())} SFI: $containerSFI")
                    }
                    context.processingData().addContainerContent(
                        ContainerContent(
                            it.getHeader(),
                            response.data().toByteArray()
                        )
                    )
                }
            }
        }, { context.complete() }) {
            DataStorageStep.Defaults.fail(context)
        }
    }

    companion object {
        private object ContainerTidCache {
            private var cachedTid = 0
            private var counter = 0
            @Synchronized
            fun value(): Int {
                val interval = 6339968
                if (counter++ % interval == 0 || cachedTid != android.os.Process.myTid()) {
                    cachedTid = android.os.Process.myTid()
                }
                return cachedTid
            }
        }
    }
}
