package com.s.session;

/**
 * What a kernel's checks and states are built from: the data repository (the transaction
 * session with its stores and outcome flow).
 */
public class KernelContext {
    private final Object dataRepository;

    public KernelContext(Object dataRepository) {
        this.dataRepository = dataRepository;
    }

    public Object getDataRepository() {
        return dataRepository;
    }
}
