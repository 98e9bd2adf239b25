package com.talrolio.mpos.sdk.transaction

import com.s.emv3.TransactionType2
import com.shared.model.Amount
import java.util.Currency
import java.util.Date

/**
 * The transaction being processed; its date, currency and EMV (6-byte BCD) amounts when known.
 */
class TransactionData @JvmOverloads constructor(
    val type: TransactionType2,
    val transactionDate: Date? = null,
    val currency: Currency? = null,
    val emvAmountAuthorized: ByteArray? = null,
    val emvCashbackAuthorized: ByteArray? = null,
    val amountAuthorized: Amount? = null,
    val cashbackAmount: com.sdk.money.Amount? = null,
)
