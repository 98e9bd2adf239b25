/*
 * Keeps the registered scopes in an insertion-ordered set and runs init on each scope as it is
 * registered. find returns the first scope that matches a predicate. A static default scope is
 * shared through KEY.
 */
package com.sdk.registry;

import com.sdk.defaults.DefaultScope;
import com.sdk.scope.Scope;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ScopeRegistry {
    public static final RegistryKey KEY = new RegistryKey((byte) 0);
    private static final DefaultScope DEFAULT_SCOPE = new DefaultScope();
    /**
     * LinkedHashSet keeps registration order for find and stores each scope once, though register
     * still runs init again on a duplicate.
     */
    private final Set<Scope> scopes = new LinkedHashSet();

    public static final DefaultScope getDefaultScope() {
        return DEFAULT_SCOPE;
    }

    public final void register(Scope... scopes) {

        // Every scope is added before any init runs, so if an init throws, all the scopes passed
        // in stay in the set.
        CollectionsKt.addAll(this.scopes, scopes);
        Scope[] scopeArray = scopes;
        int count = scopes.length;

        for (int index = 0; index < count; ++index) {
            Scope scopeRegistered = scopeArray[index];
            scopeRegistered.init();
        }

    }

    public final void clear() {
        scopes.clear();
    }

    /**
     * Walks the set in registration order and returns the first scope for which the predicate is
     * true. It returns null if none matches or the set is empty.
     */
    public final Scope find(Function1<? super Scope, Boolean> predicate) {
        Iterator iterator = scopes.iterator();

        Object element;
        while (true) {
            if (iterator.hasNext()) {
                element = iterator.next();
                if (!((Boolean) ((Function1) predicate).invoke(element)).booleanValue()) {
                    continue;
                }

                break;
            }

            element = null;
            break;
        }

        return (Scope) element;
    }

    public static final class RegistryKey {
        private RegistryKey() {
        }

        public final DefaultScope getScope() {
            return ScopeRegistry.getDefaultScope();
        }

        /**
         * The byte argument is ignored and only exposes a public way to reach the private
         * constructor.
         */
        public RegistryKey(byte marker) {
            this();
        }
    }
}
