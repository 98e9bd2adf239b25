package com.talrolio.mpos.sdk.cardreader.entrypoint.model

class As
