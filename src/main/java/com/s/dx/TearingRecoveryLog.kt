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

    /** Whether the log was kept for this card: its AID, feature descriptor and version. */
    fun matches(data: TearingRecoveryLogMatchingData): Boolean
}
