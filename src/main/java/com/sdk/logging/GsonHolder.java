/*
 * Holds one shared GsonBuilder set up with adapters for ByteFlagId, Tlv and byte arrays, with HTML
 * escaping off and pretty printing on. The first getGson call builds a Gson from this builder and
 * caches it. Later calls return the cached instance.
 */
package com.sdk.logging;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.s.dm.ByteFlagId;

import java.lang.reflect.Type;

/**
 * Customizable <code>Gson</code> wrapper
 *
 */
public final class GsonHolder {
    public static final GsonHolder INSTANCE = new GsonHolder();
    private static Gson gson;
    private static final GsonBuilder builder = (new GsonBuilder()).disableHtmlEscaping().registerTypeAdapter(ByteFlagId.class, new ByteInfoAdapter()).registerTypeAdapter(Tlv.class, new TlvAdapter()).registerTypeAdapter(byte[].class, new ByteArrayAdapter()).setPrettyPrinting();

    /**
     * Registers a type adapter
     */
    public final <T> void registerAdapter(Type type, TypeAdapter<T> adapter) {
        // Only adapters registered before the first getGson call take effect. Once the Gson is
        // cached it is reused and never rebuilt from the builder.
        builder.registerTypeAdapter(type, adapter);
    }

    /**
     * Returns the pre-configured Gson instance
     */
    public final Gson getGson() {
        Gson current = gson;
        if (current != null) {
            return current;
        } else {
            gson = builder.create();
            return gson;
        }
    }

    private GsonHolder() {
    }
}
