package com.s.keys;

import com.s.bytes.ByteArray;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The certification authority public keys the terminal holds, each named by RID (5 bytes) and
 * index, in hex.
 */
public final class CaPublicKeyStore {
    private final Set<String> keys = new HashSet<>();

    public CaPublicKeyStore(String... ridAndIndex) {
        keys.addAll(Arrays.asList(ridAndIndex));
    }

    /** The RID is the first 5 bytes of the AID. */
    public boolean contains(byte[] aid, byte[] index) {
        return keys.contains(ByteArray.wrap(Arrays.copyOf(aid, 5)).toHex() + ByteArray.wrap(index).toHex());
    }
}
