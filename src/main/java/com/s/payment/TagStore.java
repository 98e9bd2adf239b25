package com.s.payment;

import com.gardatia.tags.KeyRank;
import com.gardatia.tags.TlvSet;

import java.util.HashMap;
import java.util.Map;

/** A payment's tag sets by the key rank of the application they came with. */
public final class TagStore {
    public final Map<KeyRank, TlvSet> setsByRank = new HashMap<>();
}
