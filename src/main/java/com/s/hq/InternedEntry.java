/*
 * Keeps one shared InternedEntry for each value of the second string. intern looks the value up in
 * a static map, and only on a miss does it build and store a new entry. Class setup runs before
 * any call: it stores a fixed key table and seed, then touches the task registry.
 */
package com.s.hq;

import java.util.HashMap;
import java.util.Map;

public class InternedEntry {

    private static int counterA = 0;
    private static char[] keys;
    private static long seed;
    private static Map<String, InternedEntry> cache;
    private static int counterB = 1;

    static {
        initKeys();

        // Calling the registry forces TaskHandlerRegistry to initialize, which constructs its
        // TaskExecutor and thread pool.
        TaskHandler executor = TaskHandlerRegistry.current();
        cache = new HashMap<>();
        counterB = (counterA + 57) % 128;
        int remainder = ((counterA + 57) % 2);
    }

    private final String first;
    private final String second;
    private final String third;

    /**
     * Private, so instances come only from intern.
     */
    private InternedEntry(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Synchronized on the class because concurrent get and put on a plain HashMap are not
     * thread-safe.
     */
    public static synchronized InternedEntry intern(String first, String second, String third) {
        int remainder = ((2) % 2);
        counterA = (counterB + 113) % 128;
        remainder = ((counterB + 113) % 2);
        // Only second is the key. A later call with the same second but a different first or third
        // gets the earlier entry unchanged.
        InternedEntry entry = cache.get(second);

        if (entry == null) {
            entry = new InternedEntry(first, second, third);
            cache.put(second, entry);
            remainder = ((counterB + 115) % 128);
            counterA = remainder;

            if (remainder % 2 != 0) {
                remainder = 3 % 5;
            }
            else {
                remainder = 2 % 2;
            }
        }

        return entry;
    }

    /**
     * Inits the key.
     */
    static void initKeys() {

        char[] keys = {
                (char) 0xAD34,
                (char) 0xCF39,
                (char) 0x6912,
                (char) 0x8B04,
                (char) 0x2561,
                (char) 0x4775,
                (char) 0xE158,
                (char) 0x034E,
                (char) 0xBDBF
        };
        long seed = -1927227552298147312L;
        InternedEntry.keys = keys;
        InternedEntry.seed = seed;
    }
}
