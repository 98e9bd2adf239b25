package com.lorlatec.request

/**
 * The requests of a data object list: tags, each followed by the length of its value. As bytes, the
 * requests' values in order, zeros where a value is still missing: the data a command carries for it.
 */
class DataRequestList(dol: ByteArray?) : com.s.dt.ByteArrayConvertible {
    private val requests = mutableListOf<DataRequest>()

    init {
        var i = 0
        while (dol != null && i < dol.size) {
            // Low five bits all set: the tag goes on while a byte has its high bit set.
            var end = i + 1
            if (dol[i].toInt() and 0x1F == 0x1F) {
                while (end < dol.size && dol[end].toInt() and 0x80 != 0) end++
                end++
            }
            val tag = com.s.ds.Codec.bytesToHex(dol.copyOfRange(i, end))
            requests.add(DataRequest(DataRequest.Entry(tag, dol[end].toInt() and 0xFF)))
            i = end + 1
        }
    }

    override fun toByteArray(): ByteArray = requests.fold(ByteArray(0)) { data, request -> data + (request.value ?: ByteArray(request.entry.length)) }

    /** Hands each request to action, in the list's order. */
    fun Dashboard(action: (Any?) -> Unit) = requests.forEach(action)
}
