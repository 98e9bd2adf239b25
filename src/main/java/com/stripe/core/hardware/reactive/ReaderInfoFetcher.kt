/*
 * One suspending call whose Result holds the reader info or the failure.
 */
package com.stripe.core.hardware.reactive

import com.stripe.hardware.status.ReaderInfo

interface ReaderInfoFetcher {
    suspend fun fetchReaderInfo(): Result<ReaderInfo>
}
