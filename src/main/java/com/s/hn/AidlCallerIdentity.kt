/*
 * Holds the package name, process id and user id of a binder caller; equality compares all three,
 * with a null package name matching only null.
 */
package com.s.hn

data class AidlCallerIdentity(
    private val packageName: String?,
    private val pid: Int,
    private val uid: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AidlCallerIdentity) {
            return false
        }

        return packageName == other.packageName && pid == other.pid && uid == other.uid
    }
}
