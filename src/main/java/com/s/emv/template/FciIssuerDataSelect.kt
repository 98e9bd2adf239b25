/*
 * Holds the issuer data from a SELECT response as TLVs. clear() wipes the log entry, the form
 * factor and every extra entry in place.
 */
package com.s.emv.template

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.Clearable
import com.sdk.util.ToStringHelper

data class FciIssuerDataSelect(
    var logEntry: Tlv,
    var formFactorIdentifier: Tlv,
    val entries: List<Tlv>
) : Clearable {
    override fun clear() {
        logEntry.clear()
        formFactorIdentifier.clear()
        entries.forEach { it.clear() }
    }

    override fun toString(): String {
        return ToStringHelper.describe(this)
    }
}
