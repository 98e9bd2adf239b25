/*
 * Base ContentProvider with two real operations. insert hands one byte-array value to a lazily
 * built delegate, and openFile opens the delegate's file. query, update and delete do nothing, and
 * every uri argument is ignored. Subclasses supply the delegate factory.
 */
package com.s.ho

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

abstract class ProtoContentProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    /**
     * Being lazy, the factory runs on the first insert or openFile call, after onCreate, when
     * context is already set.
     */
    private val delegate: ProtoContentProviderDelegate by lazy { delegateFactory.create(context) }

    abstract val delegateFactory: ProtoContentProviderDelegateFactory

    override fun insert(
        uri: Uri,
        values: ContentValues?,
    ): Uri? =
        runCatching {
            // This yields null when the config has no insertKey, values is null or the key is
            // absent. Any exception from the write also becomes null. On success it returns the
            // configured uri, not the argument.
            delegate.config.insertKey?.takeIf { values != null }?.let {
                values!!.getAsByteArray(it)
            }?.let {
                ProtoDelegateIo.write(delegate, it)
                delegate.config.uri
            }
        }.getOrNull()

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int = 0

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int = 0

    override fun getType(uri: Uri): String = MIME_TYPE

    /**
     * The mode argument is ignored, and any failure to open returns null instead of throwing.
     */
    override fun openFile(
        uri: Uri,
        mode: String,
    ): ParcelFileDescriptor? = runCatching { ProtoDelegateIo.openFile(delegate) }.getOrNull()

    companion object {
        private const val MIME_TYPE = "application/x-protobuf"
    }
}
