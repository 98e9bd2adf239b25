package com.sdk.options

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The TLVs of a GET PROCESSING OPTIONS reply. */
class ProcessingOptionsResponse(val tlvs: List<Tlv>)
