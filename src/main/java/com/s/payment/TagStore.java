package com.s.payment;

import com.gardatia.tags.KeyRank;
import com.gardatia.tags.TlvSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The terminal's record sets, one per kernel key rank.
 */
public final class TagStore {
    public final Map<KeyRank, TlvSet> setsByRank = new HashMap<>();
}
