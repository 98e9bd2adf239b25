package com.talrolio.mpos.sdk.cardreader

class CardReader
