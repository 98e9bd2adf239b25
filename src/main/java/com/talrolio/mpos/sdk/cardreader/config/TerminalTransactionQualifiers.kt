package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.bytes.ByteContainer
import com.s.dm.ByteFlagId

/** Terminal Transaction Qualifiers: four bytes of reader capability and requirement flags. */
class TerminalTransactionQualifiers(list: List<ByteFlagId> = emptyList()) : ByteContainer(list, 4)
