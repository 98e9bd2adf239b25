/*
 * Base for processing kernels: its constructor runs the inherited setup, registers a new
 * MessageHandler under this kernel's identifier and publishes the subclass's ProcessMessageBuilder
 * in the static CardResponse.entries map under the builder's mode. getProcessMessageBuilder later
 * reads that map, so a mode can only be looked up after a kernel for it has been constructed.
 */
package com.sdk.kernel;

import com.sdk.engine.Configuration;
import com.sdk.engine.Connection;
import com.sdk.engine.TransactionProcessor;
import com.sdk.handler.MessageHandler;
import com.sdk.message.CardResponse;
import com.sdk.message.ProcessMessageBuilder;
import com.sdk.mode.ProcessingMode;

import java.util.List;

public abstract class ProcessingKernel extends TransactionProcessor {


        public ProcessingKernel(Connection connection, ProcessingMode processingMode,
                     SessionBase session, List<ProcessingMode> modes,
                     Configuration configuration) {


            super(connection, processingMode, session, modes, configuration);

            this.configuration.getRegistry().register(getIdentifier(), new MessageHandler());
            // createProcessMessageBuilder runs inside this constructor, before the subclass
            // constructor body, so it must not depend on subclass state set there. A later kernel
            // with the same mode replaces the earlier entry.
            ProcessMessageBuilder builder = createProcessMessageBuilder();
            CardResponse.entries.put(builder.getMode(), builder);
        }

        protected abstract ProcessMessageBuilder createProcessMessageBuilder();

        protected static ProcessMessageBuilder getProcessMessageBuilder(ProcessingMode mode) {
            try {
                // A mode mapped to null passes this test and returns null.
                if (CardResponse.entries.containsKey(mode)) {
                    return CardResponse.entries.get(mode);
                }
                Throwable exception;
                // Any mode without an entry ends in a SecurityException with this fixed message.
                // If building it by reflection fails, the cause, or the failure itself, is thrown
                // instead.
                try {
                    exception = SecurityException.class.getDeclaredConstructor(String.class)
                            .newInstance("Security Incident : Failed to build ProcessMessageBuilder.");
                } catch (Throwable e) {
                    java.lang.Throwable throwable = e.getCause();
                    if (throwable != null) {
                        throw throwable;
                    } else {
                        throw e;
                    }
                }
                throw exception;
            } catch (Throwable t) {
                // Sends every throwable up unchanged, checked ones included, without declaring it.
                throw rethrow(t);
            }
        }

        // Rethrows any throwable without wrapping it or declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is unchecked and never fails, so the original object propagates and the
            // return is never reached.
            throw (T) thrown;
        }

}
