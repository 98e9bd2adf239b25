/*
 * Runs the authorization-completion step of a transaction machine. It looks up the authorize
 * builder, named by the service source, in the shared BuilderRegistry. It sends the completion
 * message built for the source's terminal and the session transaction's summary through the host,
 * then moves the machine to the session's completing state. With no registry entry, a
 * SecurityException is raised and nothing is sent.
 */
package com.s.billing;

public final class AuthorizeStep implements com.s.flow.TransactionStep {
    private com.s.host.MessageHost host;
    private com.s.services.ServiceSource source;

    public AuthorizeStep(com.s.host.MessageHost host, com.s.services.ServiceSource source) {
        this.host = host;
        this.source = source;
    }

    @Override
    public final void process(com.s.message.Message message, com.s.host.SessionData sessionKey, com.s.machine.TransactionMachine machine) {
        try {
            // The cast assumes the machine passes a SessionKey; any other SessionData fails with
            // ClassCastException, which leaves through sneakyThrow.
            com.s.ga.SessionKey sessionKey2 = (com.s.ga.SessionKey) sessionKey;
            com.s.ident.Identifier builder = this.source.authorizeBuilder();
            if (com.s.registry.BuilderRegistry.entries.containsKey(builder)) {
                com.s.builders.AuthorizeTransactionBuilder authorizeBuilder = (com.s.builders.AuthorizeTransactionBuilder) com.s.registry.BuilderRegistry.entries.get(builder);
                this.host.send(authorizeBuilder.buildCompletion(this.source.terminal(), sessionKey2.transaction.summary()));
                // The state change comes after the send, so if send throws, the machine stays in
                // its current state.
                machine.moveTo(sessionKey2.states.completing());
                return;
            }
            try {
                // The reflectively built exception is a plain SecurityException whose cause is
                // null, so the catch rethrows it unchanged and the outer catch passes it to the
                // caller.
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
