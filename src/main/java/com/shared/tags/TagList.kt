package com.shared.tags

/**
 * The tags of a tag list (tag numbers one after another, without lengths), each with the value
 * held for it, null until one is set.
 */
class TagList(bytes: ByteArray?) {
    val entries: MutableList<Entry> = mutableListOf()

    init {
        var i = 0
        while (bytes != null && i < bytes.size) {
            // Low five bits all set: the tag goes on while a byte has its high bit set.
            var end = i + 1
            if (bytes[i].toInt() and 0x1F == 0x1F) {
                while (end < bytes.size && bytes[end].toInt() and 0x80 != 0) end++
                end++
            }
            entries.add(Entry(Definition(com.s.ds.Codec.bytesToHex(bytes.copyOfRange(i, end))), null))
            i = end
        }
    }

    /** A copy of other, with copies of its values. */
    constructor(other: TagList) : this(null as ByteArray?) {
        other.entries.forEach { entries.add(Entry(it.definition, it.content?.copyOf())) }
    }

    fun findByTag(tag: String): Entry? = entries.firstOrNull { it.definition.tag.equals(tag, ignoreCase = true) }

    fun forEachEntry(action: (Entry) -> Unit) = entries.forEach(action)

    /** Wipes the values and drops the tags. */
    fun clear() {
        entries.forEach { it.content?.fill(0) }
        entries.clear()
    }

    override fun toString(): String = entries.joinToString { it.definition.tag }

    class Entry(val definition: Definition, var content: ByteArray?)

    class Definition(val tag: String)
}
