/*
 * Holds the values gathered for one payment application: a DF name, a proprietary template, an
 * application label, an issuer code table index and a flag, each of which may be null. Equality
 * and hashing use all five fields, so instances built from the same values match in sets and as
 * map keys.
 */
package com.s.entrypoint

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.util.ToStringHelper
import com.s.emv.template.ProprietaryTemplateDataSelect

class PaymentData

    constructor(
        val dfName: Tlv?,
        val template: ProprietaryTemplateDataSelect?,
        val applicationLabel: Tlv?,
        val issuerCodeTableIndex: Tlv?,
        val flag: Boolean
    ) {
    // Empty instance: every field is null and the flag is false.
    constructor() : this(
        null, null, null, null, false
    )

    override fun toString(): String {
        return ToStringHelper.describe(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentData) return false

        return dfName == other.dfName &&
                template == other.template &&
                applicationLabel == other.applicationLabel &&
                issuerCodeTableIndex == other.issuerCodeTableIndex &&
                flag == other.flag
    }

    override fun hashCode(): Int {
        // A null field contributes 0; each later field is folded in after multiplying by 31, and
        // the flag adds 1 when true.
        var result = dfName?.hashCode() ?: 0
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (applicationLabel?.hashCode() ?: 0)
        result = 31 * result + (issuerCodeTableIndex?.hashCode() ?: 0)
        result = 31 * result + (if (flag) 1 else 0)
        return result
    }
}
