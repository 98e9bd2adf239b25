package com.s.ho

import java.io.File

/**
 * What a ProtoContentProvider serves: its config (content uri and insert key) and the file that
 * holds the protobuf bytes last inserted.
 */
interface ProtoContentProviderDelegate {
    val config: ProtoContentProviderConfig

    val file: File
}
