/*
 * Transaction step that checks the compliance flag in the context's processing data. When the flag
 * is set, it forks the context with an auth-data builder and a subscriber chain: directory
 * reading, container reading, storage request and final handling, in that order. Otherwise it
 * marks the context as built.
 */
package com.sdk.steps;

import com.sdk.authdata.AuthData;
import com.sdk.authdata.DefaultAuthDataBuilder;
import com.s.l.Subscriber;
import com.s.di.ContainerReader;
import com.s.di.DirectoryReader;
import com.s.di.StorageRequestStep;
import com.sdk.handlers.FinalHandler;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Step;
import com.sdk.transaction.SubscriberBuilder;
import com.sdk.transaction.TransactionContext;
import com.sdk.validators.ByteArrayValidator;

public final class AuthDataStep implements Step {

    private final AuthDataBuilder<AuthData> authDataBuilder;

    private AuthDataStep(AuthDataBuilder<AuthData> authDataBuilder) {
        this.authDataBuilder = authDataBuilder;
    }

    @Override
    public void handle(Subscriber subscriber, Object context) {
        // The context must be a TransactionContext; any other type fails this cast with a
        // ClassCastException.
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    public AuthDataStep() {
        this(new DefaultAuthDataBuilder());
    }

    @Override
    public void process(final TransactionContext context) {
        boolean compliance = context.getProcessingData().compliance;
        if (compliance) {
            // The directory reader gets a ByteArrayValidator, so the byte arrays it checks must be
            // 8 bytes followed by whole 10-byte chunks.
            context.forkWith(authDataBuilder,
                    (Subscriber) new SubscriberBuilder()
                            .add(new DirectoryReader(new ByteArrayValidator()))
                            .add(new ContainerReader())
                            .add(new StorageRequestStep())
                            .add(new FinalHandler())
            );
        } else {
            context.built();
        }
    }
}
