package com.s.gp;

import com.s.completion.FinalStep;
import com.s.factory.Factory;
import com.s.label.Label;
import com.s.label.LabelCategory;
import com.s.gy.Machine;
import com.s.machine.ProcessorChain;
import com.s.machine.TransactionMachine;
import com.s.process.CombinationSelectionFactory;
import com.s.process.GpoFactory;
import com.s.session.KernelContext;
import com.s.session.KernelSettings;
import com.s.setup.KernelSetup;
import com.s.source.ServiceSource;

import java.util.Arrays;

public final class MagstripeSetup extends KernelSetup {

    public MagstripeSetup(final KernelContext terminal,
                          final ServiceSource source,
                          final CombinationSelectionFactory combinationSelectionFactory,
                          final GpoFactory gpoFactory,
                          final KernelSettings settings) {
        super(terminal,
              source.getKernelId(),
              new ProcessorContext(source, combinationSelectionFactory, new ObfuscatedStrings(), gpoFactory),
              Arrays.asList(new Label[]{source.getLabel()}),
              settings);
    }

    @Override
    public final Machine createMachine() {
        // The cast depends on context being the ProcessorContext built in the constructor;
        // createMachine and getFactory both rely on this.
        ProcessorContext ctx = (ProcessorContext) context;
        final Machine machine = new TransactionMachine(ctx,
                                                         new Label(LabelCategory.defaultCategory(),
                                                                        "Magstripe Transaction "));
        final ProcessorChain processorChain = new ProcessorChain(ctx.config.getLabel());
        // Each call to createMachine registers a new MagstripeProcessor built from the inherited
        // kernel.
        processorChain.register(ctx.combinationSelectionFactory.create(), new MagstripeProcessor(kernel));
        machine.setProcessorChain(processorChain);
        machine.setFinalStep(new FinalStep(kernel, ctx, getSettings()));
        return machine;
    }

    @Override
    public final Factory getFactory() {
        return ((ProcessorContext) context).gpoFactory;
    }
}
