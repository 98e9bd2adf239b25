package com.lorlatec.errors

import com.talrolio.mpos.sdk.core.exception.MposException

/** A data storage exchange with the card failed. */
class DataStorageException(message: String) : MposException(message)
