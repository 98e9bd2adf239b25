/*
 * Wraps the PPSE's FCI issuer data. clear() cascades into the directory entries and then nulls the
 * reference, so cleared instances compare equal and hash to 0.
 */
package com.s.emv.template

import com.s.dt.Clearable

// FCI Proprietary Template of the PPSE
data class ProprietaryTemplateDataPpse(var fciIssuerData: FciIssuerDataPpse?) : Clearable {
    private constructor() : this(null)


    override fun toString(): String {
        return "ProprietaryTemplateDataPpse(fciIssuerData=$fciIssuerData)"
    }

    override fun clear() {
        fciIssuerData?.clear()
        fciIssuerData = null
    }

    /**
     * Equality rests only on the issuer data, so two wrappers holding equal entry lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ProprietaryTemplateDataPpse) {
            if (fciIssuerData == other.fciIssuerData) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return fciIssuerData?.hashCode() ?: 0
    }
}
