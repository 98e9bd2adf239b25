package com.s.billing;

public final class EnvelopeStep implements com.s.flow.TransactionStep {
    private com.s.host.MessageHost host;
    private com.s.services.ServiceSource source;

    public EnvelopeStep(com.s.host.MessageHost host, com.s.services.ServiceSource source) {
        this.host = host;
        this.source = source;
    }

    @Override
    public final void process(com.s.message.Message deconstructedTransactionResult, com.s.host.SessionData sessionKey, com.s.machine.TransactionMachine machine) {
        try {
            com.s.ident.Identifier builder = ((com.s.ga.SessionKey) sessionKey).ids.envelopeBuilder();
            if (com.s.registry.BuilderRegistry.entries.containsKey(builder)) {
                com.s.envelope.EnvelopeTemplate billingBuilder = (com.s.envelope.EnvelopeTemplate) com.s.registry.BuilderRegistry.entries.get(builder);
                com.s.ident.Identifier signKey = this.source.terminal();
                com.s.message.MessageBuilder deconstructedEnvelopeBuilder = new com.s.message.MessageBuilder();
                deconstructedEnvelopeBuilder.type = billingBuilder.types.envelope();
                deconstructedEnvelopeBuilder.id = signKey;
                deconstructedEnvelopeBuilder.body = billingBuilder.body;
                deconstructedEnvelopeBuilder.metadata = new com.s.message.MessageMetadata();
                com.s.message.Message billingEnvelopeBuilder = deconstructedEnvelopeBuilder.build();
                this.host.send(billingEnvelopeBuilder);
                return;
            }
            try {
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
