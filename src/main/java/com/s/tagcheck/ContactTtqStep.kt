package com.s.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.s.entrypoint.PaymentData
import com.s.transaction.Step
import com.s.transaction.StepChain

class ContactTtqStep : Step<PaymentData> {

    override fun process(chain: StepChain<PaymentData>) {
        val tlv = chain.data().dfName
        val expectedTag = Billing.DEDICATED_FILE_DF_NAME.Build()

        // Stops unless the DF name exists, is tagged as the dedicated file name and has
        // content.
        if (tlv != null && tlv.tag == expectedTag && tlv.content != null) {
            chain.next()
        } else {
            chain.stop()
        }
    }
}
