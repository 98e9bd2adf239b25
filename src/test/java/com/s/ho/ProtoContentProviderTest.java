package com.s.ho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ProtoContentProviderTest {
    static final Uri SPECS = Uri.parse("content://com.solroza.pos.specs/specs");

    public static class SpecsProvider extends ProtoContentProvider {
        @Override
        public ProtoContentProviderDelegateFactory getDelegateFactory() {
            return context -> new ProtoContentProviderDelegate() {
                @Override
                public ProtoContentProviderConfig getConfig() {
                    return new ProtoContentProviderConfig(SPECS, "specs");
                }

                @Override
                public File getFile() {
                    return new File(context.getFilesDir(), "specs.pb");
                }
            };
        }
    }

    @Test
    public void insertStoresBytesThatOpenFileReturns() throws Exception {
        SpecsProvider provider = Robolectric.buildContentProvider(SpecsProvider.class).create().get();
        ContentValues values = new ContentValues();
        values.put("specs", new byte[] {8, 1, 18, 3, 'c', 'a', 'd'});

        assertEquals(SPECS, provider.insert(SPECS, values));
        ParcelFileDescriptor fd = provider.openFile(SPECS, "r");
        assertEquals(7, fd.getStatSize());
        assertEquals("application/x-protobuf", provider.getType(SPECS));
    }

    @Test
    public void insertWithoutTheKeyStoresNothing() {
        SpecsProvider provider = Robolectric.buildContentProvider(SpecsProvider.class).create().get();
        ContentValues values = new ContentValues();
        values.put("other", new byte[] {1});

        assertNull(provider.insert(SPECS, values));
        assertNull(provider.openFile(SPECS, "r"));
    }
}
