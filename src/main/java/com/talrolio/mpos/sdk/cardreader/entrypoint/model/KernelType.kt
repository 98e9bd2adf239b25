package com.talrolio.mpos.sdk.cardreader.entrypoint.model

enum class KernelType
