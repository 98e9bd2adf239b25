package com.s.ho

import android.os.ParcelFileDescriptor
import java.io.File

/** Reads and writes the protobuf bytes kept in a delegate's file. */
object ProtoDelegateIo {
    /** Replaces the file's bytes; a reader never sees a half-written file. */
    @JvmStatic
    fun write(
        delegate: ProtoContentProviderDelegate,
        bytes: ByteArray,
    ) {
        val file = delegate.file
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        temp.writeBytes(bytes)
        if (!temp.renameTo(file)) {
            temp.delete()
            throw java.io.IOException("Cannot replace $file")
        }
    }

    /** Opens the delegate's file for reading. */
    @JvmStatic
    fun openFile(delegate: ProtoContentProviderDelegate): ParcelFileDescriptor =
        ParcelFileDescriptor.open(delegate.file, ParcelFileDescriptor.MODE_READ_ONLY)
}
