/*
 * Handles a selected combination whose bytes begin 08 01 01 00. process reads the card's
 * interchange profile and the kernel configuration from their stores. If the configuration
 * disallows magstripe, it hands a billing-started MAGSTRIPE_NOT_SUPPORTED result to
 * exceptionHandler and stops. Otherwise it runs the inherited initialize, applyConfiguration and
 * proceed steps, in that order.
 */
package com.s.gp;

import com.s.combination.FinalCombination;
import com.s.gy.Machine;
import com.s.outcome.L2Error;
import com.s.process.Processor;
import com.s.session.KernelContext;
import com.s.ha.TransactionHost;
import com.sdk.kernel.SessionBase;
import com.s.tlv.ApplicationInterchangeProfile;
import com.s.tags.Socket;
import com.s.bytes.ByteString;

public final class MagstripeProcessor extends Processor {
    public MagstripeProcessor(final KernelContext source) {
        super(source);
    }

    @Override
    public final void process(final FinalCombination selectedCombination,
                              final TransactionHost source,
                              final Machine transactionFlow) {
        // The cast throws ClassCastException unless the host passed in is a ProcessorContext.
        SessionBase context = (ProcessorContext) source;
        // Both lookups are cast without null checks, so the kernel configuration must be in the store before
        // process runs.
        applicationInterchangeProfile = (ApplicationInterchangeProfile) cardStore.getTag(Integer.valueOf(130));
        kernelConfiguration = (Socket) configStore.getTag(Integer.valueOf(14647579));

        if (!kernelConfiguration.isMagstripeSupported()) {
            exceptionHandler(context.serviceSource.getKernelId(),
                             context.serviceSource.getLabel(),
                             flow.startWithBilling(L2Error.MAGSTRIPE_NOT_SUPPORTED),
                             false);
            // Returning here means initialize, applyConfiguration and proceed never run for an
            // unsupported configuration.
            return;
        }
        initialize();
        applyConfiguration();
        proceed(context.serviceSource.getKernelId(), context.serviceSource.getLabel());
    }

    @Override
    public final boolean supports(final ByteString selectedCombination) {
        // Eight hex digits make four bytes, so the length check matches the prefix; a three-byte
        // value such as 08 01 01 fails the check before any hex is built.
        return selectedCombination.length() >= 4 && selectedCombination.toHex().startsWith("08010100");
    }
}
