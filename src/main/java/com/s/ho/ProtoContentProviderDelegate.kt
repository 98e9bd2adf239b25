package com.s.ho

import java.io.File

/** What a [ProtoContentProvider] serves: its address and insert key, and the file that keeps the message. */
interface ProtoContentProviderDelegate {
    val config: ProtoContentProviderConfig
    val file: File
}
