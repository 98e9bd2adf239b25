/*
 * Builds a terminal's decision message and its result message, each from a TLV set, as a
 * registrable builder.
 */
package com.s.builders;

import com.gardatia.tags.TlvSet;
import com.s.ident.Identifier;
import com.s.message.Message;
import com.s.registry.RegisteredBuilder;

public interface DecisionBuilder extends RegisteredBuilder {
    Message buildDecision(Identifier terminal, TlvSet tlvSet);

    Message buildResult(Identifier terminal, TlvSet tlvSet);
}
