package com.s.machine;

import com.s.label.Label;
import com.s.process.Processor;

import java.util.LinkedHashMap;
import java.util.Map;

/** A kernel's processors, each registered under the combination selection it serves. */
public final class ProcessorChain {
    private final Label label;
    private final Map<Object, Processor> processors = new LinkedHashMap<>();

    public ProcessorChain(Label label) {
        this.label = label;
    }

    public void register(Object selection, Processor processor) {
        processors.put(selection, processor);
    }
}
