package com.s.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.s.entrypoint.PaymentData
import com.s.transaction.Step
import com.s.transaction.StepChain

class ContactlessTtqStep : Step<PaymentData> {

    override fun process(chain: StepChain<PaymentData>) {
        val tlv = chain.data().applicationLabel
        val expectedTag = Billing.APPLICATION_LABEL.Build()

        // Stops the chain unless the application label exists, carries the application label tag and
        // has content.
        if (tlv != null && tlv.tag == expectedTag && tlv.content != null) {
            chain.next()
        } else {
            chain.stop()
        }
    }
}
