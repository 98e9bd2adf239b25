/*
 * Pairs a DF name TLV with an optional proprietary template whose type must be Clearable. Nothing
 * in this class clears either field.
 */
package com.s.emv.template

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.Clearable

// File Control Information (FCI) Template.
data class FciTemplate<ProprietaryTemplateData : Clearable>(
    val dfName: Tlv,
    val fciProprietaryTemplate: ProprietaryTemplateData?
) {
    override fun toString(): String {
        return "FciTemplate(dfName=$dfName, fciProprietaryTemplate=$fciProprietaryTemplate)"
    }
}
