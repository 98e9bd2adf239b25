/*
 * Rejects a TLV set containing any tag from the list ComponentFactory.reservedCardTags() returns.
 */
package com.s.validation;

import com.s.tagcodes.TagEnum;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;

import java.util.List;

public final class MposTagValidator implements TagValidator {
    @Override
    public final void validate(TlvSet tlvSet) {
        List<Integer> forbiddenTags = ComponentFactory.reservedCardTags();
        for (Integer tag : tlvSet.tags()) {
            if (!forbiddenTags.contains(tag)) {
                continue;
            }

            // The first reserved tag found stops the check with its TagEnum name in the message;
            // an empty set passes.
            String tagName = TagEnum.fromValue(tag).getName();
            throw new IllegalArgumentException(
                    "Invalid mPOS configuration. Tag " + tagName + " is reserved for card usage only. Please reinitialize the SDK with correct configuration.");
        }
    }
}
