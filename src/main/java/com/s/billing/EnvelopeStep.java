/*
 * Sends one envelope message for the terminal without touching the machine's state. The envelope
 * template is found in BuilderRegistry under the session's envelopeBuilder identifier. A new
 * Message is assembled from the template's envelope type and body, the service source's terminal
 * identifier and new metadata, and is then sent through the host. A missing template raises
 * SecurityException instead.
 */
package com.s.billing;

public final class EnvelopeStep implements com.s.flow.TransactionStep {
    private com.s.host.MessageHost host;
    private com.s.services.ServiceSource source;

    public EnvelopeStep(com.s.host.MessageHost host, com.s.services.ServiceSource source) {
        this.host = host;
        this.source = source;
    }

    @Override
    public final void process(com.s.message.Message message, com.s.host.SessionData sessionKey, com.s.machine.TransactionMachine machine) {
        try {
            // The template identifier is read from the session's ids, whereas the terminal
            // identifier below is taken from the service source.
            com.s.ident.Identifier builder = ((com.s.ga.SessionKey) sessionKey).ids.envelopeBuilder();
            if (com.s.registry.BuilderRegistry.entries.containsKey(builder)) {
                com.s.envelope.EnvelopeTemplate envelopeTemplate = (com.s.envelope.EnvelopeTemplate) com.s.registry.BuilderRegistry.entries.get(builder);
                com.s.ident.Identifier terminalId = this.source.terminal();
                com.s.message.MessageBuilder messageBuilder = new com.s.message.MessageBuilder();
                messageBuilder.type = envelopeTemplate.types.envelope();
                messageBuilder.id = terminalId;
                messageBuilder.body = envelopeTemplate.body;
                // Each envelope is built with its own new MessageMetadata instance instead of one
                // shared across messages.
                messageBuilder.metadata = new com.s.message.MessageMetadata();
                com.s.message.Message envelope = messageBuilder.build();
                this.host.send(envelope);
                return;
            }
            try {
                // Building the exception reflectively still yields a SecurityException with no
                // cause, so the catch rethrows it as is and nothing has been sent.
                throw SecurityException.class.getDeclaredConstructor(String.class).newInstance("Security Incident : Failed to build ProcessMessageBuilder.");
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
