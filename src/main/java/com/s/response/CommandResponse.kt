package com.s.response

import com.talrolio.mpos.sdk.cardreader.CardReader

/** The card's answer to a command the reader sent. */
typealias CommandResponse = CardReader.Response
