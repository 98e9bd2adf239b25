/*
 * Holds the candidate AID, card feature descriptor and card version number that
 * DefaultTearingRecoveryLog.matches compares against its stored record. Equality and hashing
 * combine all three fields and accept nulls. The companion keeps a call counter and a cached
 * process id shared by all callers.
 */
package com.s.dx

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

class TearingRecoveryLogMatchingData(
	@JvmField val candidateAid: String?,
	@JvmField val cardFeatureDescriptor: com.shared.feature.CardFeatureDescriptor?,
	@JvmField val cardVersionNumber: Tlv?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TearingRecoveryLogMatchingData) return false

		return candidateAid == other.candidateAid &&
				cardFeatureDescriptor == other.cardFeatureDescriptor &&
				cardVersionNumber == other.cardVersionNumber
	}

	override fun hashCode(): Int {
		var result = candidateAid?.hashCode() ?: 0
		result = 31 * result + (cardFeatureDescriptor?.hashCode() ?: 0)
		result =
			31 * result + (cardVersionNumber?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"TearingRecoveryLogMatchingData(" +
				"candidateAid=$candidateAid, " +
				"cardFeatureDescriptor=$cardFeatureDescriptor, " +
				"cardVersionNumber=$cardVersionNumber" +
				")"

	companion object {
		@JvmField var cid: Int = 0
		@JvmField var pid: Int = 0

		// Refreshes the cached process id once every 9610111 calls.
		@JvmStatic fun getPid(): Int {
			// The first call sees cid 0 and reads Process.myPid(), so the initial pid of 0 is
			// never returned. Calls 9610111, 19220222 and so on refresh it again.
			val count = cid % 9610111
			cid += 1
			if (count != 0) return pid
			pid = Process.myPid()
			return pid
		}
	}
}
