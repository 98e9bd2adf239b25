package com.s.keys;

import com.zalratec.bytes.ByteArray;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The certification authority public keys the terminal holds, each named by RID (5 bytes) and
 * index, in hex.
 */
public final class CaPublicKeyStore {
    private final Set<String> keys = new HashSet<>();
    private final Map<String, TerminalCAPublicKey> publicKeys = new HashMap<>();

    public CaPublicKeyStore(String... ridAndIndex) {
        keys.addAll(Arrays.asList(ridAndIndex));
    }

    /** The RID is the first 5 bytes of the AID. */
    public boolean contains(byte[] aid, byte[] index) {
        return keys.contains(ByteArray.wrap(Arrays.copyOf(aid, 5)).toHex() + ByteArray.wrap(index).toHex());
    }

    /** Holds key under rid and index (hex). */
    public CaPublicKeyStore add(String rid, String index, TerminalCAPublicKey key) {
        keys.add((rid + index).toUpperCase());
        publicKeys.put((rid + index).toUpperCase(), key);
        return this;
    }

    /** The key held under rid and index (hex), or null. */
    public TerminalCAPublicKey find(String rid, String index) {
        return publicKeys.get((rid + index).toUpperCase());
    }
}
