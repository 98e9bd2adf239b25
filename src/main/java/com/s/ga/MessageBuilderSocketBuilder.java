/*
 * Declares ten accessors that take no arguments, each typed MessageBuilder. Callers choose a
 * builder by the method they call, not by a key. The implementation decides whether calls return
 * new or shared builders.
 */
package com.s.ga;

import com.s.message.MessageBuilder;

/** The message builder for each kind of session. */
public interface MessageBuilderSocketBuilder {
    MessageBuilder sessionMessageBuilder();

    MessageBuilder billingMessageBuilder();

    MessageBuilder defaultMessageBuilder();

    MessageBuilder dashboardMessageBuilder();

    MessageBuilder connectMessageBuilder();

    MessageBuilder buildMessageBuilder();

    MessageBuilder callbackMessageBuilder();

    MessageBuilder saasMessageBuilder();

    MessageBuilder accountsMessageBuilder();

    MessageBuilder accessoriesMessageBuilder();
}
