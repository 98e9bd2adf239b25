/*
 * Enumerates the two section kinds, each carrying an int value equal to its ordinal.
 */
package com.s.kp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SectionType {
    
    RECOMMENDED(0),
    OTHER(1);
    
    private final int value;
    
    private static final EnumEntries<SectionType> entries;
    
    private SectionType(int value) {
        this.value = value;
    }
    
    static {
        // The entries list is built once from values() when the enum class is initialised.
        entries = EnumEntriesKt.enumEntries(values());
    }
}
