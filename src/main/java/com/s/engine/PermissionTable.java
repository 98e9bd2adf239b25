/*
 * Holds, for each sender, the set of receivers it was granted. Both methods lock the table, so
 * grants made on one thread are seen by checks on another.
 */
package com.s.engine;

import com.s.ident.Identifier;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Which sender may send to which receiver.
 */
public final class PermissionTable {
    private final Map<Identifier, Set<Identifier>> granted = new HashMap<>();

    public synchronized void grant(Identifier sender, Identifier receiver) {
        granted.computeIfAbsent(sender, key -> new HashSet<>()).add(receiver);
    }

    public synchronized boolean isGranted(Identifier sender, Identifier receiver) {
        Set<Identifier> receivers = granted.get(sender);
        // A sender that was never granted anything has no set, so it is refused.
        return receivers != null && receivers.contains(receiver);
    }
}
