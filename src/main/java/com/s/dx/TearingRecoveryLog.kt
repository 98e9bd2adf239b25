package com.s.dx

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** What is kept of a transaction torn off at the card, to recover it when the same card returns. */
interface TearingRecoveryLog : com.s.dt.Clearable {
    fun getState(): Int

    fun getTags(): com.shared.tags.TagList

    fun getExtra(): Tlv?

    val isEmpty: Boolean

    /** Sets each tag of tags to the value the log holds for it. */
    fun restoreTags(tags: com.shared.tags.TagList)

    fun update(source: TearingRecoveryRecord)

    /**
     * Called with the DOL requests when the log matches the card again; what it takes from them
     * is shown nowhere in the code, so it refuses rather than guess.
     */
    fun update(requests: com.lorlatec.request.DataRequestList): Unit =
        throw UnsupportedOperationException("TearingRecoveryLog.update(requests): what it keeps is not known")

    /** Whether the log was kept for this card: its AID, feature descriptor and version. */
    fun matches(data: TearingRecoveryLogMatchingData): Boolean
}
