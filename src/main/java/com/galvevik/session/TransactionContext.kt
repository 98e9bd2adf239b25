/*
 * Declares, with no behaviour of its own, what a transaction's steps run against: chain wiring
 * through ContextSubscriber, lifecycle calls, readiness checks, and getters for processing data,
 * transaction data, reader configuration, terminal connection and the card TLV.
 */
package com.galvevik.session

import com.galvevik.accessory.Accessories
import com.galvevik.data.SessionData
import com.galvevik.reader.ReaderCapability
import com.galvevik.reader.ReaderInfo
import com.galvevik.reader.ReaderSession
import com.galvevik.transaction.ContextSubscriber
import com.galvevik.transaction.TerminalConnection
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** The context a transaction's steps run in: its data, its reader and its session state. */
interface TransactionContext {
    /**
     * connect is the subscriber that a forked chain runs on, typed to this context.
     */
    fun fork(connect: ContextSubscriber<TransactionContext>)
    fun attachListener(connect: ContextSubscriber<TransactionContext>, sessionListener: SessionListener)
    fun finish()
    fun bind(session: ReaderSession)
    fun complete()
    fun refresh()
    fun isTearingRecoverySupported(): Boolean
    fun isReadyFor(capability: ReaderCapability): Boolean
    fun isReady(): Boolean
    fun attachSessionData(data: SessionData)
    fun detach()
    fun clearBuffers()
    fun reset()
    fun cancel()
    fun accessories(): Accessories
    /**
     * Nullable, so callers must handle a context that has no transaction data.
     */
    fun getTransactionData(): TransactionData?
    fun readerInfo(): ReaderInfo
    fun getReaderTime(): Long
    /**
     * Non-null, unlike getTransactionData and getTlv.
     */
    fun getProcessingData(): ProcessingData
    fun sessionData(): SessionData
    fun statusCode(): Int
    /** True once the transaction no longer takes outcomes from its steps. */
    fun isActive(): Boolean
    fun getListener(): SessionListener
    fun getExecutionTime(): Long
    fun getConfig(): ReaderConfiguration
    fun terminalConnection(): TerminalConnection
    /**
     * Nullable: OutcomeBuilder wraps it in listOfNotNull, so a null gives an empty data record.
     */
    fun getTlv(): Tlv?
}
