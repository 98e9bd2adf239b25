package com.talrolio.mpos.sdk.transaction.processing

class Connect
