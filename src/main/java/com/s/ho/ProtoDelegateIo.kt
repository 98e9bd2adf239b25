package com.s.ho

import android.os.ParcelFileDescriptor

/** Keeps a provider's message in its delegate's file and opens it for reading. */
object ProtoDelegateIo {
    fun write(delegate: ProtoContentProviderDelegate, bytes: ByteArray) {
        delegate.file.writeBytes(bytes)
    }

    fun openFile(delegate: ProtoContentProviderDelegate): ParcelFileDescriptor =
        ParcelFileDescriptor.open(delegate.file, ParcelFileDescriptor.MODE_READ_ONLY)
}
