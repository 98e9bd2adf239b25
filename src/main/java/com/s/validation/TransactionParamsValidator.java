/*
 * Accepts a TLV set only if every tag is known to TagRegistry with TRANSACTION_PARAMS among its
 * usages.
 */
package com.s.validation;

import com.s.tagcodes.TagEnum;
import com.gardatia.tags.TagInfo;
import com.gardatia.tags.TagRegistry;
import com.gardatia.tags.TlvSet;

public final class TransactionParamsValidator implements TagValidator {
    @Override
    public final void validate(TlvSet tlvSet) {
        for (Integer tag : tlvSet.tags()) {
            if (TagRegistry.get(tag) != null && TagRegistry.get(tag)
                    .usages().contains(TagInfo.Access.TRANSACTION_PARAMS)) {
                continue;
            }

            // An unregistered tag or one lacking that usage ends the check with its TagEnum name;
            // an empty set passes.
            String tagName = TagEnum.fromValue(tag).getName();
            throw new IllegalArgumentException(
                    "Invalid transaction parameter. Tag " + tagName + " is not allowed while initiating a transaction. Please, retry transaction with valid transaction parameter.");
        }
    }
}
