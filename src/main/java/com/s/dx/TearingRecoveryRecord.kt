/*
 * Holds what a tearing-recovery log keeps: AID, feature descriptor and version TLVs, a tag list,
 * an optional extra TLV and a state code. Records are created only through Editable. Its
 * record-based constructor copies the descriptor and version byte contents, so an edited copy does
 * not share those arrays with its source.
 */
package com.s.dx

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

class TearingRecoveryRecord private constructor(
	@JvmField var aid: String?,
	@JvmField val featureDescriptor: Tlv,
	@JvmField val versionNumber: Tlv,
	@JvmField val tags: com.shared.tags.TagList,
	@JvmField val extra: Tlv?,
	@JvmField var state: Int,
) {
	override fun toString(): String = listOf(
		tags.toString(),
		state,
		aid,
		featureDescriptor.toHexString(),
		versionNumber.toHexString(),
		extra?.toHexString(),
	).joinToString()

	class Editable(
		private val tags: com.shared.tags.TagList,
		private val state: Int,
	) {
		constructor(record: TearingRecoveryRecord) : this(
			tags = com.shared.tags.TagList(record.tags),
			state = record.state,
		) {
			featureDescriptor.content = record.featureDescriptor.content?.copyOf()
			versionNumber.content = record.versionNumber.content?.copyOf()
			extra = record.extra?.copy()
			aid = record.aid
		}

		@JvmField var featureDescriptor = Tlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.CARD_FEATURE_DESCRIPTOR.Build())
		@JvmField var versionNumber = Tlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.CARD_FEATURE_VERSION_NUMBER.Build())
		@JvmField var aid: String? = null
		@JvmField var extra: Tlv? = null

		// Passes Editable's own objects, so later changes to those objects through the Editable
		// also show in the built record.
		fun build() = TearingRecoveryRecord(
			aid,
			featureDescriptor,
			versionNumber,
			tags,
			extra,
			state,
		)
	}
}
