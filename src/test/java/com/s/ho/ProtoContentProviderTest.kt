/*
 * Tests ProtoContentProvider with a delegate that sets a content URI, a value key and a backing
 * file. insert writes the byte array found under the key into the file and returns the URI.
 * openFile then streams the stored bytes back, and getType reports the protobuf MIME type.
 */
package com.s.ho

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtoContentProviderTest {
    class SpecsProvider : ProtoContentProvider() {
        /**
         * The factory receives the provider's context, which is asserted non-null so the file can
         * be placed in filesDir.
         */
        override val delegateFactory = ProtoContentProviderDelegateFactory { context ->
            object : ProtoContentProviderDelegate {
                // "specs" is the ContentValues key that insert looks for.
                override val config = ProtoContentProviderConfig(Uri.parse("content://specs.test"), "specs")
                override val file = File(context!!.filesDir, "specs.pb")
            }
        }
    }

    @Test
    fun insertStoresTheBytesUnderItsKeyAndOpenFileStreamsThemBack() {
        val provider = Robolectric.buildContentProvider(SpecsProvider::class.java).create().get()
        val uri = Uri.parse("content://specs.test")
        // A value under any other key is ignored, and insert returns null.
        assertNull(provider.insert(uri, ContentValues().apply { put("other", byteArrayOf(9)) }))
        // Before anything is stored, openFile returns null rather than an empty stream.
        assertNull(provider.openFile(uri, "r"))

        val inserted = provider.insert(uri, ContentValues().apply { put("specs", byteArrayOf(8, 1, 18, 2)) })
        assertEquals(uri, inserted)
        // AutoCloseInputStream closes the descriptor once reading ends.
        val read = provider.openFile(uri, "r")!!.let { android.os.ParcelFileDescriptor.AutoCloseInputStream(it).readBytes() }
        assertArrayEquals(byteArrayOf(8, 1, 18, 2), read)
        assertEquals("application/x-protobuf", provider.getType(uri))
    }
}
