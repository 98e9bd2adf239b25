package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

/** What the card holds in one data storage container: its id and the record read from it. */
class ContainerContent(val containerId: ByteArray, val content: ByteArray)
