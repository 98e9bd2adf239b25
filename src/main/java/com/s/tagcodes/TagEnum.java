package com.s.tagcodes;

import com.gardatia.tags.TagInfo;
import com.gardatia.tags.TagRegistry;

/**
 * A tag id with the name the tag registry gives it; an id the registry does not list is named by
 * its hex digits.
 */
public final class TagEnum {
    private final int value;

    private TagEnum(int value) {
        this.value = value;
    }

    public static TagEnum fromValue(int value) {
        return new TagEnum(value);
    }

    public String getName() {
        TagInfo info = TagRegistry.get(value);
        return info != null ? info.getName() : Integer.toHexString(value).toUpperCase();
    }
}
