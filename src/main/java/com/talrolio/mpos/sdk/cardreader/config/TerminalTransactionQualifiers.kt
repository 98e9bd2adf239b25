package com.talrolio.mpos.sdk.cardreader.config

class TerminalTransactionQualifiers
