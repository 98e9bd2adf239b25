/*
 * Builds the terminal-side TLV for one requested transaction tag from TransactionData and returns
 * null for any tag it does not handle. Each branch reads a single field. Where that field is
 * declared with !!, a null value throws a NullPointerException, so callers must fill the currency,
 * amounts and date before asking for their tags.
 */
package com.s.emv2

import com.talrolio.mpos.sdk.core.emv.tlv.TransactionTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.s.ds.DateFormatter
import com.s.ds.hexToBytes
import com.s.ds.intToBcd

object TransactionTlvFactory {

    @JvmStatic
    fun buildTlv(data: TransactionData, tag: String): Tlv? {
        // Tags are matched as strings against each TransactionTag's getTag(), so the argument must
        // use exactly that text form.
        return when (tag) {
            TransactionTag.AMOUNT_REFERENCE_CURRENCY.getTag() -> {
                // Both currency tags carry the same numeric currency code, as 2 BCD bytes.
                Tlv(tag = tag, content = data.currency!!.numericCode.intToBcd(2))
            }
            TransactionTag.TRANSACTION_CURRENCY_CODE.getTag() -> {
                Tlv(tag = tag, content = data.currency!!.numericCode.intToBcd(2))
            }
            // The binary and numeric cashback tags receive the same stored bytes unchanged. No
            // conversion between the two formats happens here, and the same holds for the two
            // authorised-amount tags.
            TransactionTag.AMOUNT_OTHER_BINARY.getTag() -> {
                Tlv(tag = TransactionTag.AMOUNT_OTHER_BINARY.getTag(), content = data.emvCashbackAuthorized!!)
            }
            TransactionTag.AMOUNT_OTHER_NUMERIC.getTag() -> {
                Tlv(tag = TransactionTag.AMOUNT_OTHER_NUMERIC.getTag(), content = data.emvCashbackAuthorized!!)
            }
            TransactionTag.AMOUNT_AUTHORISED_BINARY.getTag() -> {
                Tlv(
                    tag = TransactionTag.AMOUNT_AUTHORISED_BINARY.getTag(),
                    content = data.emvAmountAuthorized!!
                )
            }
            TransactionTag.AMOUNT_AUTHORISED_NUMERIC.getTag() -> {
                Tlv(
                    tag = TransactionTag.AMOUNT_AUTHORISED_NUMERIC.getTag(),
                    content = data.emvAmountAuthorized!!
                )
            }
            // toByte keeps only the low 8 bits of the type value, giving a one-byte content.
            TransactionTag.TRANSACTION_TYPE.getTag() -> {
                Tlv(tag = TransactionTag.TRANSACTION_TYPE.getTag(), content = byteArrayOf(data.type.value.toByte()))
            }
            TransactionTag.TRANSACTION_DATE.getTag() -> {
                // The date goes as YYMMDD in BCD.
                Tlv(tag = TransactionTag.TRANSACTION_DATE.getTag(), content = DateFormatter.formatShortDate(data.transactionDate!!).hexToBytes())
            }
            else -> {
                null
            }
        }
    }

}
