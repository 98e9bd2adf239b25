package com.s.emv2

import com.talrolio.mpos.sdk.core.emv.tlv.TransactionTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.sdk.util.DateFormatter
import com.sdk.util.NumericFormat

object TransactionTlvFactory {

    @JvmStatic
    fun buildTlv(data: TransactionData, tag: String): Tlv? {
        // Tags are matched as strings. Any tag without a branch here gives null, so callers must
        // handle null.
        return when (tag) {
            TransactionTag.AMOUNT_REFERENCE_CURRENCY.getTag() -> {
                // Both currency tags carry the same numeric currency code, passed to
                // NumericFormat.toFixedLength with length 2.
                Tlv(tag = tag, value = NumericFormat.toFixedLength(data.currency.numericCode, 2))
            }
            TransactionTag.TRANSACTION_CURRENCY_CODE.getTag() -> {
                Tlv(tag = tag, value = NumericFormat.toFixedLength(data.currency.numericCode, 2))
            }
            // The binary and numeric amount-other tags receive the same cashback value, with no
            // conversion between formats here.
            TransactionTag.AMOUNT_OTHER_BINARY.getTag() -> {
                Tlv(tag = TransactionTag.AMOUNT_OTHER_BINARY.getTag(), value = data.emvCashbackAuthorized)
            }
            TransactionTag.AMOUNT_OTHER_NUMERIC.getTag() -> {
                Tlv(tag = TransactionTag.AMOUNT_OTHER_NUMERIC.getTag(), value = data.emvCashbackAuthorized)
            }
            // Likewise, both amount-authorised variants share emvAmountAuthorized unchanged.
            TransactionTag.AMOUNT_AUTHORISED_BINARY.getTag() -> {
                Tlv(
                    tag = TransactionTag.AMOUNT_AUTHORISED_BINARY.getTag(),
                    value = data.emvAmountAuthorized
                )
            }
            TransactionTag.AMOUNT_AUTHORISED_NUMERIC.getTag() -> {
                Tlv(
                    tag = TransactionTag.AMOUNT_AUTHORISED_NUMERIC.getTag(),
                    value = data.emvAmountAuthorized
                )
            }
            TransactionTag.TRANSACTION_TYPE.getTag() -> {
                Tlv(tag = TransactionTag.TRANSACTION_TYPE.getTag(), value = data.type.emvValue)
            }
            TransactionTag.TRANSACTION_DATE.getTag() -> {
                // The date is converted through DateFormatter.toEmvDate.
                Tlv(tag = TransactionTag.TRANSACTION_DATE.getTag(), value = DateFormatter.toEmvDate(data.transactionDate))
            }
            else -> {
                null
            }
        }
    }

}
