/*
 * Wraps a raw data-storage directory value and lazily splits it into an 8-byte prefix followed by
 * fixed 10-byte DirectoryEntry records, with container ids taken from each record's header. Each
 * lazy value is computed once, on first access, and later reads reuse it. clear wipes the raw
 * bytes, the directory bytes and every derived array. Both toByteArray and copyData return copies,
 * so changing their result leaves the stored data unchanged.
 */
package com.s.dg

import com.shared.bytes.ByteUtils
import com.s.dt.ByteArrayValue
import com.lorlatec.slicing.Slicer
import com.s.ds.create
import java.util.Random

class DataStorageDirectory(val data: ByteArray, val directory: ByteArray, val slicer: Slicer) : ByteArrayValue {
    val prefixSize: Int get() = 8
    val recordSize: Int get() = 10

    private val prefix: Lazy<ByteArray> = create {
            // An empty data array yields an empty prefix and is never passed to the slicer.
            if (data.isNotEmpty()) slicer.slice(data, 0, prefixSize) else byteArrayOf()
    }

    // After the prefix, the data holds consecutive entries of recordSize bytes each
    private val records: Lazy<List<DirectoryEntry>> = create {
            val list = mutableListOf<DirectoryEntry>()
            if (data.isNotEmpty()) {
                val records = slicer.slice(data, prefixSize, data.size)
                // The range covers whole records only. With 22 bytes after the prefix, i takes 0
                // and 10, and the last 2 bytes are ignored. With fewer than 10 bytes the range is
                // empty and no entries are made.
                for (i in 0..records.size - recordSize step recordSize) {
                    list.add(
                        DirectoryEntry(
                            records.copyOfRange(
                                i,
                                i + recordSize
                            )
                        )
                    )
                }
            }
            list
    }

    /**
     * Container ids are the 4-byte record headers, in the same order as the records.
     */
    private val containerIds: Lazy<List<ByteArray>> = create { getRecords().map { it.getHeader() } }

    override fun clear() {
        ByteUtils.wipe(data)
        ByteUtils.wipe(directory)
        // Going through the getters forces the lazy values to be created, so clear also wipes
        // arrays that were never read before. The headers are copies made by DirectoryEntry, so
        // each one is wiped on its own.
        ByteUtils.wipe(getPrefix())
        getRecords().forEach { it.clear() }
        getContainerIds().forEach { ByteUtils.wipe(it) }
    }

    override fun toByteArray() = data.copyOf()

    fun copyData() = data.copyOf()

    fun getContainerIds() = containerIds.value

    fun getRecords() = records.value

    fun getPrefix() = prefix.value

    companion object {
        private object PrefixCache {
            private var randomCache = 0
            private var counter = 0
            fun value(): Int {
                val interval = 6435363
                if (counter++ % interval == 0) {
                    randomCache = Random().nextInt()
                }
                return randomCache
            }
        }

        private object RecordCache {
            private var randomValue = 0
            private var counter = 0
            fun value(): Int {
                val interval = 6572944
                if (counter++ % interval == 0) {
                    randomValue = Random().nextInt(1566575311)
                }
                return randomValue
            }
        }
    }



}
