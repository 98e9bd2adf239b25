/*
 * Checks that ScopeRegistry.register calls init once per argument, duplicates included. It also
 * checks that find returns the first registered match and that clear leaves nothing to find.
 */
package com.sdk.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sdk.scope.Scope;

import org.junit.Test;

public class ScopeRegistryTest {

    static final class CountingScope implements Scope {
        final String name;
        int inits;

        CountingScope(String name) {
            this.name = name;
        }

        @Override
        public void init() {
            inits++;
        }
    }

    @Test
    public void registerInitsEachArgumentAndFindKeepsOrder() {
        ScopeRegistry registry = new ScopeRegistry();
        CountingScope a = new CountingScope("a");
        CountingScope b = new CountingScope("b");
        // a is passed twice, so it is initialised twice.
        registry.register(a, b, a);
        assertEquals(2, a.inits);
        // Both names have length 1, so a, registered first, is returned.
        assertSame(a, registry.find(s -> ((CountingScope) s).name.length() == 1));
        assertSame(b, registry.find(s -> ((CountingScope) s).name.equals("b")));
        registry.clear();
        assertNull(registry.find(s -> true));
    }
}
