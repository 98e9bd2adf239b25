package com.s.core;

import com.s.factory.RequestFactory;
import com.s.fsm.DefaultMachine;
import com.s.identity.Identifier;
import com.s.request.Request;
import com.s.service.MachineService;

import java.util.HashMap;
import java.util.Map;

/**
 * The machine services by id: gives out their request factories and hands each request to the
 * service it is for (its machine id, else its target).
 */
public final class ServiceBroker {
    private final Map<Identifier, MachineService> services = new HashMap<>();

    public synchronized void register(MachineService service) {
        services.put(service.stateId(), service);
    }

    public synchronized RequestFactory requestsFor(Identifier id) {
        MachineService service = services.get(id);
        if (service == null) {
            throw new IllegalStateException("No service " + (id != null ? id.name : null));
        }
        return service.createRequestFactory();
    }

    public void deliver(Request request) {
        Identifier id = request.machine() != null ? request.machine() : request.target();
        MachineService service;
        synchronized (this) {
            service = services.get(id);
        }
        if (service == null) {
            throw new IllegalStateException("No service for the request to " + (id != null ? id.name : null));
        }
        ((DefaultMachine) service.machine).handle(request);
    }
}
