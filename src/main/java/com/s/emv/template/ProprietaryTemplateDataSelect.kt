/*
 * Holds the optional parts of the proprietary template in a SELECT response, such as the card
 * application, the PDOL and the issuer data. toString goes through ToStringHelper.
 */
package com.s.emv.template

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.Clearable
import com.sdk.util.ToStringHelper

// FCI Proprietary Template of the SELECT command
data class ProprietaryTemplateDataSelect(
    var application: CardApplication?,
    var pdol: Tlv?,
    var languagePreference: Tlv?,
    var issuerCodeTableIndex: Tlv?,
    var applicationPreferredName: Tlv?,
    var issuerData: FciIssuerDataSelect?
) : Clearable {

    private constructor() : this(null, null, null, null, null, null)

    override fun toString(): String {
        return ToStringHelper.describe(this)
    }

    /**
     * Unlike the PPSE template, the fields keep their references after clearing. Each held TLV is
     * wiped in place, and null fields are skipped.
     */
    override fun clear() {
        application?.clear()
        pdol?.clear()
        languagePreference?.clear()
        issuerCodeTableIndex?.clear()
        applicationPreferredName?.clear()
        issuerData?.clear()
    }
}
