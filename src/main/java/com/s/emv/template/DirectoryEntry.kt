/*
 * Holds one PPSE directory entry as TLVs plus its card application. clear() wipes each TLV in
 * place, including the nested application's fields.
 */
package com.s.emv.template

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.Clearable

data class DirectoryEntry(
    val adfName: Tlv,
    val cardApplication: CardApplication,
    val kernelIdentifier: Tlv,
    val extendedSelection: Tlv,
    private val orderInData: Int
) : Clearable {
    override fun clear() {
        adfName.clear()
        cardApplication.clear()
        kernelIdentifier.clear()
        extendedSelection.clear()
    }
}
