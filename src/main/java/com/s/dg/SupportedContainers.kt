/*
 * Holds the allowed container ids. toString renders each id's bytes as hex and joins the ids with
 * ", ".
 */
package com.s.dg

import com.s.ds.Codec

class SupportedContainers(val containers: List<ContainerId>) {

    override fun toString(): String {
        return containers.joinToString(separator = ", ")
    }

    class ContainerId(val bytes: ByteArray) {
        override fun toString(): String {
            return Codec.bytesToHex(bytes)
        }
    }

}
