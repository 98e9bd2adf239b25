/*
 * Builds the completion and authorization messages for a terminal; as a RegisteredBuilder it can
 * be registered with other builders.
 */
package com.s.builders;

import com.s.ident.Identifier;
import com.s.message.Message;
import com.s.registry.RegisteredBuilder;

public interface AuthorizeTransactionBuilder extends RegisteredBuilder {
    Message buildCompletion(Identifier terminal, Object summary);

    Message buildAuthorization(Identifier terminal, Object details);
}
