/*
 * Holds one tearing-recovery record and answers whether a card matches it. update() swaps in a
 * record rebuilt from the source. matches() compares AID, feature descriptor and version number
 * against that record. restoreTags() writes stored values into a caller's TagList, and clear()
 * empties the current record in place. The no-argument constructor starts from an empty tag list
 * and state 0.
 */
package com.s.dx

class DefaultTearingRecoveryLog private constructor(
	private var record: TearingRecoveryRecord,
) : TearingRecoveryLog {
	private constructor(editable: TearingRecoveryRecord.Editable) : this(editable.build())

	constructor() : this(
		TearingRecoveryRecord.Editable(
			com.shared.tags.TagList(null as ByteArray?),
			0,
		),
	)

	override fun getState() = record.state

	override fun getTags() = record.tags

	override fun getExtra() = record.extra

	/**
	 * State and extra are not checked, so a record holding only a nonzero state or an extra TLV
	 * still counts as empty.
	 */
	override val isEmpty: Boolean
		get() = record.tags.entries.isEmpty() &&
				record.aid.isNullOrEmpty() &&
				record.featureDescriptor.content == null &&
				record.versionNumber.content == null

	override fun restoreTags(tags: com.shared.tags.TagList) {
		// A tag the record lacks gets null content, so the caller's value for it is blanked rather
		// than kept.
		tags.forEachEntry { entry ->
			entry.content = record.tags.findByTag(entry.definition.tag)?.content?.copyOf()
		}
	}

	override fun update(source: TearingRecoveryRecord) {
		// Argument arrays that are built and not used.
		arrayOf<Any?>(source.aid)
		arrayOf<Any?>(source.featureDescriptor.content)
		arrayOf<Any?>(source.versionNumber.content)
		arrayOf<Any?>(source.tags)
		arrayOf<Any?>(source.state)

		// Rebuilding through Editable copies the descriptor and version byte contents, so later
		// changes to those arrays in source do not reach this log.
		this.record = TearingRecoveryRecord.Editable(source).build()
	}

	override fun matches(data: TearingRecoveryLogMatchingData): Boolean {
		// Argument arrays that are built and not used.
		arrayOf<Any?>(data.candidateAid)
		arrayOf<Any?>(record.aid)
		arrayOf<Any?>(data.cardFeatureDescriptor?.toByteArray())
		arrayOf<Any?>(record.featureDescriptor.content)
		arrayOf<Any?>(data.cardVersionNumber?.toByteArray())
		arrayOf<Any?>(record.versionNumber.toByteArray())

		if (data.candidateAid == record.aid) {
			// A missing descriptor on either side means no match.
			val featureDescriptorMatches = record.featureDescriptor.content != null &&
					data.cardFeatureDescriptor != null &&
					record.featureDescriptor.content!!.contentEquals(
						data.cardFeatureDescriptor.toByteArray(),
					)

			if (featureDescriptorMatches) {
				// The record side falls back to an empty array, not null, so a card without a
				// version number fails here even when the record has none.
				val versionMatches = data.cardVersionNumber
					?.content
					.contentEquals(record.versionNumber.content ?: byteArrayOf())

				if (versionMatches) {
					return true
				}
			}
		}

		return false
	}

	override fun clear() {
		with(record) {
			featureDescriptor.clear()
			versionNumber.clear()
			tags.clear()
			extra?.clear()

			aid = null

			state = 0
		}
	}

	override fun toString(): String = record.toString()

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DefaultTearingRecoveryLog) return false
		return this.record == other.record
	}

	override fun hashCode(): Int = record.hashCode()
}
