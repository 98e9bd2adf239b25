/*
 * Wraps the PPSE directory entries. clear() wipes each entry and then drops the list, so any
 * cleared instance holds null and compares equal to any other cleared or empty one.
 */
package com.s.emv.template

import com.s.dt.Clearable

// FCI issuer data of the PPSE
data class FciIssuerDataPpse(var directoryEntries: List<DirectoryEntry>?) : Clearable {
    private constructor() : this(null)

    override fun toString(): String {
        return "FciIssuerDataPpse(directoryEntries=$directoryEntries)"
    }

    override fun clear() {
        directoryEntries?.forEach { it.clear() }
        directoryEntries = null
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is FciIssuerDataPpse) {
            if (directoryEntries == other.directoryEntries) {
                return true
            }
        }
        return false
    }

    /**
     * A null list hashes to 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return directoryEntries?.hashCode() ?: 0
    }
}
